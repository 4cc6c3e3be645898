/*
 * Holds the DoubleExtendedSwitch of one main purpose row, found once when the holder is created
 * and reused on every bind.
 */
package fr.m6.m6replay.feature.tcf.presentation.purposes

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.m6.tornado.molecule.DoubleExtendedSwitch

import hu.welnovik.android.rtlmost.R

class TcfPurposesItemMainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val doubleExtendedSwitch: DoubleExtendedSwitch = itemView.findViewById(R.id.doubleextenededswitch_tcf_purpose)
}
