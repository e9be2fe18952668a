/*
 * Abstract RelativeLayout that stores the l passed to b, calls the a hook so subclasses can react,
 * and returns the stored value from getVideoView.
 */
package com.facebook.ads.internal.h.c.b;

import android.widget.RelativeLayout;

import com.facebook.ads.internal.h.l;

import app.bridge.FieldMethodParamMarker;

public abstract class a extends RelativeLayout
{

    private l b;

    protected void a(@FieldMethodParamMarker l videoplayer)
    {
    }

    public void b(l videoplayer)
    {
        b = videoplayer;
        a(videoplayer);
    }

    @FieldMethodParamMarker
    protected l getVideoView()
    {
        assert b != null;
        return b;
    }

protected a()
{
    super(null);
}
}
