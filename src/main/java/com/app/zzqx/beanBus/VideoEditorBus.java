/*
 * Carries one path string; the no-argument constructor leaves path null until setPath is called.
 */
package com.app.zzqx.beanBus;

public class VideoEditorBus {
    private String path;

    public VideoEditorBus(String path) {
        this.path = path;
    }

    public VideoEditorBus() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
