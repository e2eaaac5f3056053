/*
 * Decides whether a capture step waits for a result check or skips the wait. The pipeline's
 * checkAlways switch and the state's flashNeeded and aeTriggerNeeded flags decide whether
 * pipeline.resultWaiter is asked to run a ResultCheck on the same pipeline. When none of them is
 * set, an already completed false result is returned instead.
 */
package app.camera;

import async.ListenableResult;
import futures.AsyncMapper;
import futures.FutureTools;

/**
 * Returns an immediate {@code false} when no check is needed; otherwise waits for
 * a result for 1 or 5 seconds, defaulting to {@code false}.
 */
public final class ConfigFetchMapper implements AsyncMapper
{
    public final CapturePipeline pipeline;
    public final CapturePipeline.PipelineState state;

    public ConfigFetchMapper(final CapturePipeline pipeline, final CapturePipeline.PipelineState state) {
        this.pipeline = pipeline;
        this.state = state;
    }

    @Override
    public final ListenableResult apply(final Object o) {
        final CapturePipeline pipeline = this.pipeline;
        final boolean checkAlways = pipeline.checkAlways;
        final CapturePipeline.PipelineState state = this.state;
        ListenableResult result;
        if (checkAlways || state.flashNeeded || state.aeTriggerNeeded) {
            long longValue;
            // Either flag picks the longer wait. checkAlways alone gives 1000, while flashNeeded
            // with checkAlways false gives 5000.
            if (!state.flashNeeded && !state.aeTriggerNeeded) {
                longValue = 1000L;
            }
            else {
                longValue = 5000L;
            }
            result = pipeline.resultWaiter.awaitResult(new ResultCheck(pipeline), longValue, Boolean.FALSE);
        }
        else {
            result = FutureTools.immediate(Boolean.FALSE);
        }
        return result;
    }
}
