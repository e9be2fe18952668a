/*
 * Stand-in for DexGuard's asset encryption plug-in type (DexGuard is a build host that no
 * registry serves): the host wraps an asset's output stream to encrypt it and its input stream to
 * decrypt it.
 */
package com.guardsquare.dexguard.encryption.asset;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class AssetEncryptionPlugin<M, K> {
    public abstract OutputStream encryptAsset(OutputStream out, M metadata, K key);

    public abstract InputStream decryptAsset(InputStream in, M metadata, K key);
}
