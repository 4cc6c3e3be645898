package restrictedinput

/** Set on RestrictedInputView and handed to its Compose content; its callers call no member of it. */
interface RestrictedInputCallback
