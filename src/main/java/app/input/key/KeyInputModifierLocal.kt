package app.input.key

import pc.b_2

/**
 * Local key under which key input nodes are provided; it holds null by default.
 */
internal val keyInputLocalKey: t0.j_2<KeyInputNode?> = b_2.C { null }
