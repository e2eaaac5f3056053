/*
 * Sends each received Token, inside its own labelled string, to a.a_4.a.
 */
package com.dortevex.lens.ui.dashboard.data

import app.core.shared.common.Token
import kotlinx.coroutines.flow.FlowCollector
import o.a.a

class NotificationTokenCollector: FlowCollector<Token> {
    override suspend fun emit(value: Token) {
        a.a_4.a("NOTIFICATION TOKEN $value")
    }
}
