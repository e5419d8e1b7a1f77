/*
 * Builds a byte fingerprint of the app's native-code state and hands out a matching a_3 helper.
 * h() uses an Android Parcel to write the canonical path and modification time of the inherited
 * file h, then the app's versionCode. When bit 1 of j is set, it also writes the canonical path
 * and modification time of the native library directory. A change in any of these inputs changes
 * the returned bytes. l() builds an a_3 that records the native library directory and a copy of j.
 */
package com.facebook.soloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;

import java.io.File;
import java.io.IOException;

public final class a_2 extends j_2 {
    public final int j;

    public a_2(Context applicationContext, File someSoSourcePathAgainstWhichToResolveAbsolutePaths, String recoveryType) {
        super(applicationContext, recoveryType, someSoSourcePathAgainstWhichToResolveAbsolutePaths);
        // Only bit 1 of j is tested, in h(); with j = 1, 1 & 1 = 1, so the native library
        // directory goes into the fingerprint.
        j = 1;
    }

    @Override
    public final byte[] h() throws IOException {
        Context applicationContext = d;
        // The canonical form makes two spellings of the same path produce the same bytes.
        File stfil = h.getCanonicalFile();
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeByte((byte) 2);
            parcel.writeString(stfil.getPath());
            parcel.writeLong(stfil.lastModified());
            int version;
            PackageManager pm = applicationContext.getPackageManager();
            // A missing package manager or a failed lookup writes 0 instead of failing, so the int
            // slot is written in every case.
            if (pm != null) {
                try {
                    version = pm.getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                    version = 0;
                }
            } else {
                version = 0;
            }
            parcel.writeInt(version);
            if ((j & 1) == 0) {
                parcel.writeByte((byte) 0);
            } else {
                String dir = applicationContext.getApplicationInfo().nativeLibraryDir;
                // Byte 1 marks a null or missing directory, and byte 2 a present one followed by
                // its path and time, so each case gets a distinct layout.
                if (dir == null) {
                    parcel.writeByte((byte) 1);
                } else {
                    File dirAsFile = (new File(dir)).getCanonicalFile();
                    if (!dirAsFile.exists()) {
                        parcel.writeByte((byte) 1);
                    } else {
                        parcel.writeByte((byte) 2);
                        parcel.writeString(dirAsFile.getPath());
                        parcel.writeLong(dirAsFile.lastModified());
                    }
                }
            }
            return parcel.marshall();
        } finally {
            // The parcel is recycled after marshalling and also when an IOException escapes.
            parcel.recycle();
        }
    }

    @Override
    public final r_2.f_2 l() throws IOException {
        return new a_3(this);
    }

    public final class a_3 extends j_2.b_2 {
        public final File z;
        public final int A;

        public a_3(j_2 unpacker) throws IOException {
            super(unpacker);
            z = new File(a_2.this.d.getApplicationInfo().nativeLibraryDir);
            A = a_2.this.j;
        }
    }
}
