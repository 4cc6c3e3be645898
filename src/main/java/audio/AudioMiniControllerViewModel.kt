package audio

import androidx.lifecycle.ViewModel

/**
 * The audio mini-controller's view model, which AudioMiniControllerFragment takes through
 * viewModels() and hands to its content. Its callers call no member of it.
 */
class AudioMiniControllerViewModel : ViewModel()
