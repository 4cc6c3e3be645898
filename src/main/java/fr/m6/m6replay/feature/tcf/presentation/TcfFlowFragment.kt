/*
 * Hosts the TCF consent navigation graph as a nav host. On creation it installs a TcfFlowModule
 * into the shared injection scope. It lets child screens leave the flow through finishFlow, whose
 * isFlowFinishing flag they can read to skip work during the exit.
 */
package fr.m6.m6replay.feature.tcf.presentation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import hu.welnovik.android.rtlmost.R.style
import fr.m6.m6replay.feature.tcf.inject.TcfFlowModule
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.common.inject.scope

class TcfFlowFragment : NavHostFragment() {

    var isFlowFinishing = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "modification" argument reads as false, so the flow counts as a first
        // configuration; requireArguments throws if no arguments bundle was set.
        val isFirstConfiguration = !requireArguments().getBoolean("modification")
        scope.installModules(TcfFlowModule(isFirstConfiguration))
    }

    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)
        if (navController is NavHostController) {
            // Let the nav controller handle back presses
            navController.enableOnBackPressed(true)
        }

        // Inflate and set the TCF graph
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.tcf_graph)
        navController.graph = graph
    }

    fun finishFlow() {
        // Further calls return here once a leave is queued, and the flag is never reset, so the
        // pop and back press run at most once per instance.
        if (isFlowFinishing) return

        isFlowFinishing = true

        // Leave the flow once the view has processed pending work
        requireView().post {
            // Inclusive pop removes the main TCF screen too, then the activity back press leaves
            // the host itself.
            navController.popBackStack(R.id.mainTcfFragment, true)
            requireActivity().onBackPressed()
        }
    }
}
