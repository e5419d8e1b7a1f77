/*
 * Holds an UploadApi and a DeviceItemCounter, both supplied through the constructor and kept in
 * final fields.
 */
package app.upload2;

import androidx.annotation.NonNull;

import app.review.DeviceItemCounter;

public final class UploadRepository
{
    public final UploadApi api;
    public final DeviceItemCounter client;

    public UploadRepository(@NonNull UploadApi api, @NonNull DeviceItemCounter client)
    {
        this.api = api;
        this.client = client;
    }
}
