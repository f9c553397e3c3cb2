// Stand-in for the FFmpeg library (not served by any registry): reads a media file's metadata with Debian's ffprobe command.
package com.frank.ffmpeg.metadata;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs ffprobe once per setDataSource, unlike the library, which reads the file in-process through
 * bundled native code. The JSON format and stream fields go into a string map keyed by the
 * METADATA_KEY_ constants, which extractMetadata serves until the next probe or release clears it.
 * Duration is stored in whole milliseconds and frame rate to two decimals. Rotation comes from the
 * rotate tag or else from the side data negated into 0 to 359, so -90 gives 90. Only the first
 * video and first audio streams count, and the mime type is guessed from the container name.
 */
public class FFmpegMediaRetriever {

    public static final String METADATA_KEY_DURATION = "duration";
    public static final String METADATA_KEY__BITRATE = "bitrate";
    public static final String METADATA_KEY_FILE_SIZE = "file_size";
    public static final String METADATA_KEY_MIME_TYPE = "mime_type";
    public static final String METADATA_KEY_VIDEO_WIDTH = "video_width";
    public static final String METADATA_KEY_VIDEO_HEIGHT = "video_height";
    public static final String METADATA_KEY_VIDEO_CODEC = "video_codec";
    public static final String METADATA_KEY_VIDEO_ROTATION = "rotate";
    public static final String METADATA_KEY_FRAME_RATE = "frame_rate";
    public static final String METADATA_KEY_PIXEL_FORMAT = "pixel_format";
    public static final String METADATA_KEY_AUDIO_CODEC = "audio_codec";
    public static final String METADATA_KEY_SAMPLE_RATE = "sample_rate";
    public static final String METADATA_KEY_CHANNEL_COUNT = "channel_count";
    public static final String METADATA_KEY_CHANNEL_LAYOUT = "channel_layout";

    private final Map<String, String> metadata = new HashMap<>();

    /** Probes the file; throws IllegalArgumentException when ffprobe cannot read it. */
    public void setDataSource(String path) {
        metadata.clear();
        JSONObject probe;
        try {
            Process process = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-print_format", "json",
                    "-show_format", "-show_streams", path).redirectErrorStream(false).start();
            process.getOutputStream().close();
            String json = read(process.getInputStream());
            String error = read(process.getErrorStream());
            if (process.waitFor() != 0) {
                throw new IllegalArgumentException("ffprobe failed on " + path + ": " + error.trim());
            }
            probe = new JSONObject(json);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("ffprobe failed on " + path, e);
        }
        JSONObject format = probe.optJSONObject("format");
        if (format != null) {
            if (format.has("duration")) {
                put(METADATA_KEY_DURATION, String.valueOf(Math.round(format.optDouble("duration") * 1000)));
            }
            put(METADATA_KEY__BITRATE, format.optString("bit_rate", null));
            put(METADATA_KEY_FILE_SIZE, format.optString("size", null));
            put(METADATA_KEY_MIME_TYPE, mimeType(format.optString("format_name", "")));
        }
        JSONArray streams = probe.optJSONArray("streams");
        for (int i = 0; streams != null && i < streams.length(); i++) {
            JSONObject stream = streams.optJSONObject(i);
            String type = stream.optString("codec_type");
            if ("video".equals(type) && !metadata.containsKey(METADATA_KEY_VIDEO_CODEC)) {
                put(METADATA_KEY_VIDEO_CODEC, stream.optString("codec_name", null));
                put(METADATA_KEY_VIDEO_WIDTH, stream.optString("width", null));
                put(METADATA_KEY_VIDEO_HEIGHT, stream.optString("height", null));
                put(METADATA_KEY_PIXEL_FORMAT, stream.optString("pix_fmt", null));
                put(METADATA_KEY_FRAME_RATE, frameRate(stream.optString("avg_frame_rate", "")));
                put(METADATA_KEY_VIDEO_ROTATION, rotation(stream));
            } else if ("audio".equals(type) && !metadata.containsKey(METADATA_KEY_AUDIO_CODEC)) {
                put(METADATA_KEY_AUDIO_CODEC, stream.optString("codec_name", null));
                put(METADATA_KEY_SAMPLE_RATE, stream.optString("sample_rate", null));
                put(METADATA_KEY_CHANNEL_COUNT, stream.optString("channels", null));
                put(METADATA_KEY_CHANNEL_LAYOUT, stream.optString("channel_layout", null));
            }
        }
    }

    /** The value for a METADATA_KEY_ constant, or null when the file has none. */
    public String extractMetadata(String key) {
        return metadata.get(key);
    }

    public void release() {
        metadata.clear();
    }

    private void put(String key, String value) {
        if (value != null && !value.isEmpty()) {
            metadata.put(key, value);
        }
    }

    private static String frameRate(String ratio) {
        String[] parts = ratio.split("/");
        try {
            double rate = parts.length == 2 ? Double.parseDouble(parts[0]) / Double.parseDouble(parts[1])
                    : Double.parseDouble(ratio);
            return Double.isNaN(rate) || Double.isInfinite(rate) || rate <= 0 ? null
                    : String.valueOf(Math.round(rate * 100) / 100.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String rotation(JSONObject stream) {
        JSONObject tags = stream.optJSONObject("tags");
        if (tags != null && tags.has("rotate")) {
            return tags.optString("rotate");
        }
        JSONArray sideData = stream.optJSONArray("side_data_list");
        for (int i = 0; sideData != null && i < sideData.length(); i++) {
            JSONObject item = sideData.optJSONObject(i);
            if (item != null && item.has("rotation")) {
                return String.valueOf((360 - item.optInt("rotation") % 360) % 360);
            }
        }
        return "0";
    }

    private static String mimeType(String formatName) {
        if (formatName.contains("mp4")) {
            return "video/mp4";
        } else if (formatName.contains("matroska")) {
            return "video/x-matroska";
        } else if (formatName.contains("avi")) {
            return "video/x-msvideo";
        } else if (formatName.contains("mp3")) {
            return "audio/mpeg";
        }
        return formatName.isEmpty() ? null : "video/" + formatName.split(",")[0];
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
