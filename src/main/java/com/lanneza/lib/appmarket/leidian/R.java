package com.lanneza.lib.appmarket.leidian;

public final class R {

    private R() {

    }

}
