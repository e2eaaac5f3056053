package com.dortevex.lens

import backend.BackendServer

/**
 * The stub backend for tests: started once per Robolectric sandbox, on a free loopback port.
 * start() points the app's settings at it; call it in @BeforeClass, before Robolectric creates the
 * application (test classes with other shadows run in another sandbox, with its own server).
 */
object TestBackend {
    val server: BackendServer by lazy { BackendServer.start(0, BackendServer.DEFAULT_KEY) }

    fun start(): BackendServer = server.also {
        System.setProperty("lens.backend.url", "http://127.0.0.1:${it.port()}/api/")
        System.setProperty("lens.backend.key", BackendServer.DEFAULT_KEY)
    }
}
