package app.coroutine

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A cold flow over a source that emits into the collector it is given; every collect runs the
 * source again. The sources emit ApiResult<*>, and each collector reads them under its own type.
 */
class ColdFlow(private val source: suspend (FlowCollector<Any?>) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    suspend fun collect(collector: FlowCollector<*>) {
        flow { source(this) }.collect(collector as FlowCollector<Any?>)
    }
}
