package app.di6;

import en.b0_2;

import api.interceptor.l_2;

import xa.j_2;

/**
 * Values the host must supply. ComponentImpl rejects a null from any of them.
 */
public interface Dependencies {
    b0_2 getHttpClient();

    l_2 getCallAdapterFactory();

    j_2 getGson();
}
