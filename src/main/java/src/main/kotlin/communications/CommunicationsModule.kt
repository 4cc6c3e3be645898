package communications

import app.metadata.MediaInfoSource
import fr.m6.m6replay.feature.communications.presentation.DefaultCommunicationsResourceProvider
import toothpick.config.Module

class CommunicationsModule : Module() {
	init {
		// Any injection of MediaInfoSource from a scope with this module gets
		// DefaultCommunicationsResourceProvider.
		bind(MediaInfoSource::class.java).to(DefaultCommunicationsResourceProvider::class.java)
	}
}
