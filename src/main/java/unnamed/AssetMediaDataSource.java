/*
 * Serves random-access reads for the ijk player from an AssetFileDescriptor, which may cover only
 * a slice of a larger file. fromUri opens android.resource URIs. The channel is opened lazily on
 * the first read, and each positioned read adds the descriptor's start offset, so the player works
 * with offsets relative to the asset. close releases the channel and then the descriptor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/** Media bytes read from an asset or raw resource (an AssetFileDescriptor), for the ijk player. */
public class AssetMediaDataSource implements IMediaDataSource {
    private final AssetFileDescriptor descriptor;
    private FileChannel channel;

    public AssetMediaDataSource(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** An android.resource:// address opened as a data source, or null when it can't be opened. */
    public static AssetMediaDataSource fromUri(Context context, Uri uri) {
        // Any other scheme, for example file or http, yields null so callers can choose another
        // data source.
        if (!ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) return null;
        try {
            AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            return fd == null ? null : new AssetMediaDataSource(fd);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private FileChannel channel() throws IOException {
        if (channel == null) {
            // Opened once and reused; a FileChannel read at an explicit position leaves the
            // channel's own position unchanged, so reads at different offsets don't disturb each
            // other.
            channel = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
        }
        return channel;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        long length = getSize();
        // -1 at or past the end tells the player there is no more data.
        if (position >= length) return -1;
        // Caps the read at the bytes left; for example, length 1000, position 900 and size 4096
        // give 100.
        int toRead = (int) Math.min(size, length - position);
        // The start offset maps asset-relative positions into the underlying file; for example,
        // start 5000 and position 900 read from byte 5900.
        return channel().read(ByteBuffer.wrap(buffer, offset, toRead), descriptor.getStartOffset() + position);
    }

    @Override
    public long getSize() {
        return descriptor.getLength();
    }

    @Override
    public void close() throws IOException {
        if (channel != null) channel.close();
        descriptor.close();
    }
}
