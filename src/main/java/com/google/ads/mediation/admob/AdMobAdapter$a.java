/*
 * Relays each AdListener callback to the a field of the wrapped AdMobAdapter, passing the adapter
 * itself in the first two callbacks; b issues onClick and then a second call.
 */
package com.google.ads.mediation.admob;

import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

class AdMobAdapter$a implements AdListener
{
    final AdMobAdapter a;
    
    private AdMobAdapter$a(AdMobAdapter admobadapter)
    {
        a = admobadapter;
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor, which
     * delegates to the private one.
     */
    AdMobAdapter$a(AdMobAdapter admobadapter, byte unused)
    {
        this(admobadapter);
    }

    public final void a()
    {
        a.a.a(a);
    }

    public final void a(ErrorCode errorcode)
    {
        a.a.a(a, errorcode);
    }

    public final void b()
    {
        a.a.onClick(a);
        a.a.a();
    }

    public final void c()
    {
        a.a.b();
    }

    public final void d()
    {
        a.a.c();
    }
}
