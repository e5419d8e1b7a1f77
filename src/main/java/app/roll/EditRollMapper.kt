package app.roll

import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Second step of editing a wrap with a new image: once the image is uploaded, the wrap is edited
 * with its name, image url and the uploaded image's token.
 */
internal class EditRollMapper(
    private val repository: RollRepository,
    private val rollToken: String,
    private val name: String,
    private val imageUrl: String,
    private val opId: String
) : Function<ImageInfo, SingleSource<Result>> {
    override fun apply(uploaded: ImageInfo): SingleSource<Result> =
        repository.apiClient.editRoll(rollToken, name, imageUrl, uploaded.token ?: "", opId, "Edit Roll")
}
