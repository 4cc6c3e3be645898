package fr.m6.m6replay.feature.fields.data

import form.Form

import fr.m6.m6replay.feature.fields.model.FormFlow

import mu.m_2
import mu.q_2

import repository.FormRepository

import yt.t_2

internal class FormRepositoryImpl(private val formServer: FormServer) : FormRepository {
    override fun invoke(flow: FormFlow): t_2<Form> {
        // getValue throws NoSuchElementException when the parsed forms have no entry for the
        // requested flow.
        return m_2(q_2(formServer::getForm).y(vu.a_2.c)) { forms -> forms.getValue(flow) }
    }
}
