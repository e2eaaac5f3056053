package com.dortevex.lens

import backend.BackendServer

/**
 * The stub backend for tests: started once, on a free loopback port, with the app's settings
 * pointed at it. Call start() in @BeforeClass, before Robolectric creates the application.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0, BackendServer.DEFAULT_KEY).also {
            System.setProperty("lens.backend.url", "http://127.0.0.1:${it.port()}/api/")
            System.setProperty("lens.backend.key", BackendServer.DEFAULT_KEY)
        }
    }

    fun start(): BackendServer = server
}
