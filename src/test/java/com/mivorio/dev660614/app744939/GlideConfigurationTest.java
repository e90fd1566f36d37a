package com.mivorio.dev660614.app744939;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {

    /** Glide, the host, hands each module its builder before it builds itself. */
    @Test
    public void asksGlideToDecodeInFullColour() {
        Application app = RuntimeEnvironment.getApplication();
        GlideBuilder builder = new GlideBuilder(app);
        new GlideConfiguration().applyOptions(app, builder);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.getField(builder, "decodeFormat"));
    }
}
