/*
 * Dagger factory: get() builds a new TokenDecoder on each call, while create() returns one shared
 * factory held lazily in a nested holder class.
 */
package lib.core.crypto;

import dagger.internal.Factory;

public final class TokenDecoder_Factory implements Factory<TokenDecoder>
{
    @Override
    public TokenDecoder get()
    {
        return newInstance();
    }

    public static TokenDecoder_Factory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static TokenDecoder newInstance()
    {
        return new TokenDecoder();
    }

    private static final class InstanceHolder
    {
        private static final TokenDecoder_Factory INSTANCE = new TokenDecoder_Factory();
    }
}
