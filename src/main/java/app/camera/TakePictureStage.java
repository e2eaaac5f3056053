/*
 * Attaches a picture-taking capture request to a completer. The handle is wrapped in a
 * CompleterCaptureCallback and added to the given request builder before build() is called, and
 * the built spec is appended to the shared requests list. The returned string is a fixed label.
 */
package app.camera;

import app.pet.CaptureRequestSpec;
import app.pet.CaptureStageSet;
import completers.Completers;

import java.util.ArrayList;

public final class TakePictureStage implements Completers.Attacher
{
    public final CapturePipeline pipeline;
    public final CaptureRequestSpec.Builder builder;
    public final ArrayList requests;
    public final CaptureStageSet stages;

    public TakePictureStage(final CapturePipeline pipeline, final CaptureRequestSpec.Builder builder, final ArrayList requests, final CaptureStageSet stages) {
        this.pipeline = pipeline;
        this.builder = builder;
        this.requests = requests;
        this.stages = stages;
    }

    @Override
    public final Object attach(final Completers.Handle handle) {
        // getClass() throws NullPointerException when no pipeline was supplied.
        this.pipeline.getClass();
        final CompleterCaptureCallback callback = new CompleterCaptureCallback(handle);
        final CaptureRequestSpec.Builder builder = this.builder;
        builder.addCallback(callback);
        this.requests.add(builder.build());
        return "issueTakePicture[stage=0]";
    }
}
