package com.isseiaoki.simplecropview.b;

/**
 * Stand-in for SimpleCropView's load callback (shrunk name): a() when the image can't be loaded,
 * b() once it shows.
 */
public interface c_2 {
    void a();

    void b();
}
