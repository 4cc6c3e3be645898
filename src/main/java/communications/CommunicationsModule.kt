package communications

import fr.m6.m6replay.feature.communications.presentation.DefaultCommunicationsResourceProvider
import toothpick.config.Module

class CommunicationsModule : Module() {
	init {
		// Any injection of CommunicationsResourceProvider from a scope with this module gets
		// DefaultCommunicationsResourceProvider.
		bind(CommunicationsResourceProvider::class.java).to(DefaultCommunicationsResourceProvider::class.java)
	}
}
