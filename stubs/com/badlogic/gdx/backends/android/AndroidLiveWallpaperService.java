/*
 * Stand-in for libGDX's old Android live wallpaper backend: Maven Central's gdx-backend-android has
 * another API, and no GL ES renderer runs here. Each engine hands the listener from createListener
 * to gdx-backend-headless's HeadlessApplication (frame loop, Gdx.files, Gdx.graphics), with a GL20
 * that draws nothing.
 */
package com.badlogic.gdx.backends.android;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public abstract class AndroidLiveWallpaperService extends WallpaperService {

    /** Answers just enough for shaders to compile and link; draws nothing. */
    private static final GL20 NO_DRAWING_GL = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
            new Class<?>[] {GL20.class}, (proxy, method, args) -> {
                // Handles 1 and success statuses let libGDX's ShaderProgram compile and link here,
                // where a real GL ES context would compile the sources.
                switch (method.getName()) {
                case "glCreateShader":
                case "glCreateProgram":
                    return 1;
                case "glGetShaderiv":
                    ((IntBuffer) args[2]).put(0, 1);
                    return null;
                case "glGetProgramiv":
                    ((IntBuffer) args[2]).put(0, (Integer) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
                    return null;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "GL20 that draws nothing";
                default:
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        return 0;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    return null;
                }
            });

    public abstract AndroidApplicationConfiguration createConfig();

    public abstract ApplicationListener createListener(boolean isPreview);

    public abstract void offsetChange(ApplicationListener listener, float xOffset, float yOffset,
            float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

    public class AndroidWallpaperEngine extends Engine {
        private ApplicationListener listener;
        private HeadlessApplication app;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            boolean preview;
            try {
                preview = isPreview();
            } catch (NullPointerException notAttached) {
                // An engine the framework never attached (as under Robolectric) is no preview.
                preview = false;
            }
            listener = createListener(preview);
            // Every engine shares this one global GL, whereas the real backend gives Gdx.gl the
            // device's GL ES context.
            Gdx.gl = Gdx.gl20 = NO_DRAWING_GL;
            app = new HeadlessApplication(listener);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            app.postRunnable(() -> listener.resize(width, height));
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                app.postRunnable(listener::resume);
            } else {
                onPause();
            }
        }

        public void onPause() {
            if (app != null) {
                app.postRunnable(listener::pause);
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                int xPixelOffset, int yPixelOffset) {
            // The scene is made on the render thread, so the offsets go there too.
            app.postRunnable(() -> offsetChange(listener, xOffset, yOffset, xOffsetStep, yOffsetStep,
                    xPixelOffset, yPixelOffset));
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (app != null) {
                app.exit();
            }
        }
    }
}
