/*
 * Shows the videos of one local program. When its view is created, it reads the program from the
 * navigation arguments, sets that program's title on the enclosing toolbar container if there is
 * one, and then defers view creation to Fragment.
 */
package fr.m6.m6replay.feature.offline.videos.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import fr.m6.m6replay.feature.offline.presentation.LocalMediaToolbarContainer

class LocalVideoListFragment : Fragment() {

    /**
     * This is parsed lazily on first access, so a missing program argument fails inside
     * onCreateView.
     */
    private val args: LocalVideoListFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set title
        this.getAncestorCallback(LocalMediaToolbarContainer::class.java)?.setToolbarTitle(args.argLocalProgram.title)

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
