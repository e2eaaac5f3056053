/*
 * Wraps an android.media.Image as a FrameProxy. The plane wrappers and the metadata are built once
 * in the constructor. Format, size and the Image itself are read from the Image on each call.
 * Every accessor except getImageInfo is synchronized on the frame.
 */
package app.camera;

import android.media.Image;

import app.pet.Tags;

import java.nio.ByteBuffer;

/** {@link FrameProxy} backed by an {@link Image}. */
public final class ImageFrame implements FrameProxy {

    public final Image image;
    public final PlaneBuffer[] planes;
    public final BasicImageMetadata imageInfo;

    /**
     * Constructs an {@link ImageFrame} from a {@link Image}.
     *
     * @param image The {@link Image} on which this {@link ImageFrame} will be based.
     */
    public ImageFrame(Image image) {
        this.image = image;
        // A null plane array becomes an empty one, so getPlanes never returns null.
        Image.Plane[] planes = image.getPlanes();
        if (planes != null) {
            this.planes = new PlaneBuffer[planes.length];
            for (int i = 0; i < planes.length; i++) {
                this.planes[i] = new PlaneBuffer(planes[i]);
            }
        } else {
            this.planes = new PlaneBuffer[0];
        }
        // The metadata takes the default tag, the image timestamp and 0 as its third argument. It
        // never changes after this, which is why getImageInfo needs no lock.
        this.imageInfo =
                new BasicImageMetadata(Tags.DEFAULT,  image.getTimestamp(),0);
    }

    @Override
    public synchronized void close() {
        image.close();
    }

    @Override
    public synchronized FrameProxy.Plane[] getPlanes() {
        return planes;
    }

    @Override
    public synchronized int getFormat() {
        return image.getFormat();
    }

    @Override
    public synchronized int getWidth() {
        return image.getWidth();
    }

    @Override
    public synchronized int getHeight() {
        return image.getHeight();
    }

    @Override
    public ImageMetadata getImageInfo() {
        return imageInfo;
    }

    @Override
    public synchronized Image getImage() {
        return image;
    }

    /**
     * Forwards each call to one Image.Plane. Each wrapper locks itself, not the frame that owns
     * it.
     */
    public static final class PlaneBuffer implements FrameProxy.Plane {

        public final Image.Plane plane;

        public PlaneBuffer(Image.Plane plane) {
            this.plane = plane;
        }

        @Override
        public synchronized ByteBuffer getBuffer() {
            return plane.getBuffer();
        }

        @Override
        public synchronized int getRowStride() {
            return plane.getRowStride();
        }

        @Override
        public synchronized int getPixelStride() {
            return plane.getPixelStride();
        }
    }
}
