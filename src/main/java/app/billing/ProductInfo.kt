/*
 * Carries a product's text fields, its optional list of subscription offers and the id of the
 * currently subscribed product across Android Parcels. Each of the three classes writes its fields
 * in a fixed order in writeToParcel, and its CREATOR reads them back in that same order.
 * ProductInfo hands each offer to SubscriptionOfferDetailsInfo, which hands each pricing phase to
 * PricingPhaseInfo, so all nested objects sit inline in one parcel stream. Changing the order or
 * type of any write without changing the matching read misreads every later field.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable

data class ProductInfo(
    val productId: String,
    val type: String,
    val title: String,
    val name: String,
    val description: String,
    var subscriptionOfferDetails: List<SubscriptionOfferDetailsInfo>?,
    var currentSubscribedProductId: String,
) : Parcelable {
    /**
     * One subscription offer; only offerId may be null, and every other string is read back with a
     * non-null assertion.
     */
    data class SubscriptionOfferDetailsInfo(
        val offerToken: String,
        val basePlanId: String,
        val offerId: String?,
        val pricingPhases: List<PricingPhaseInfo>,
        val offerTags: List<String>,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SubscriptionOfferDetailsInfo> {
                override fun createFromParcel(parcel: Parcel): SubscriptionOfferDetailsInfo {
                    val offerToken = parcel.readString()!!
                    val basePlanId = parcel.readString()!!
                    // No assertion here: readString gives back null when writeString was given
                    // null, so a missing offerId round-trips.
                    val offerId = parcel.readString()
                    // This count is the one written by writeToParcel; each phase is then read
                    // inline, consuming exactly the six values its own writeToParcel wrote.
                    val pricingPhasesSize = parcel.readInt()
                    val pricingPhases = ArrayList<PricingPhaseInfo>(pricingPhasesSize)
                    for (i in 0 until pricingPhasesSize) {
                        pricingPhases.add(PricingPhaseInfo.CREATOR.createFromParcel(parcel))
                    }
                    // Reads the list written by writeStringList; an empty tag list comes back
                    // empty, not null.
                    val offerTags = parcel.createStringArrayList()!!
                    return SubscriptionOfferDetailsInfo(
                        offerToken,
                        basePlanId,
                        offerId,
                        pricingPhases,
                        offerTags,
                    )
                }

                override fun newArray(size: Int): Array<SubscriptionOfferDetailsInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Zero because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(offerToken)
            parcel.writeString(basePlanId)
            parcel.writeString(offerId)
            parcel.writeInt(pricingPhases.size)
            for (item in pricingPhases) {
                item.writeToParcel(parcel, flags)
            }
            parcel.writeStringList(offerTags)
        }
    }

    data class PricingPhaseInfo(
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val formattedPrice: String,
        val billingPeriod: String,
        val recurrenceMode: Int,
        val billingCycleCount: Int,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PricingPhaseInfo> {
                override fun createFromParcel(parcel: Parcel): PricingPhaseInfo {
                    // Reads mirror writeToParcel below field for field: one long, three strings,
                    // then two ints.
                    val priceAmountMicros = parcel.readLong()
                    val priceCurrencyCode = parcel.readString()!!
                    val formattedPrice = parcel.readString()!!
                    val billingPeriod = parcel.readString()!!
                    val recurrenceMode = parcel.readInt()
                    val billingCycleCount = parcel.readInt()
                    return PricingPhaseInfo(
                        priceAmountMicros,
                        priceCurrencyCode,
                        formattedPrice,
                        billingPeriod,
                        recurrenceMode,
                        billingCycleCount,
                    )
                }

                override fun newArray(size: Int): Array<PricingPhaseInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(priceAmountMicros)
            parcel.writeString(priceCurrencyCode)
            parcel.writeString(formattedPrice)
            parcel.writeString(billingPeriod)
            parcel.writeInt(recurrenceMode)
            parcel.writeInt(billingCycleCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductInfo> {
            override fun createFromParcel(parcel: Parcel): ProductInfo {
                val productId = parcel.readString()!!
                val type = parcel.readString()!!
                val title = parcel.readString()!!
                val name = parcel.readString()!!
                val description = parcel.readString()!!
                // A flag of 1 means a size and that many offers follow; 0 means the list was null,
                // and the next value is already currentSubscribedProductId.
                val hasSubscriptionOfferDetails = parcel.readInt() != 0
                val subscriptionOfferDetails = if (hasSubscriptionOfferDetails) {
                    val subscriptionOfferDetailsSize = parcel.readInt()
                    val subscriptionOfferDetails = ArrayList<SubscriptionOfferDetailsInfo>(
                        subscriptionOfferDetailsSize,
                    )
                    for (i in 0 until subscriptionOfferDetailsSize) {
                        subscriptionOfferDetails.add(
                            SubscriptionOfferDetailsInfo.CREATOR.createFromParcel(parcel),
                        )
                    }
                    subscriptionOfferDetails
                } else null
                val currentSubscribedProductId = parcel.readString()!!
                return ProductInfo(
                    productId,
                    type,
                    title,
                    name,
                    description,
                    subscriptionOfferDetails,
                    currentSubscribedProductId,
                )
            }

            // Lets the framework build a typed array of the given size, every slot null until
            // filled.
            override fun newArray(size: Int): Array<ProductInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero because nothing here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(description)
        // The flag tells null from empty: null writes only 0, while an empty list writes 1 and
        // then size 0, and each reads back as it was. For example, with two offers of one phase
        // each, the stream after description is 1, 2, then for each offer its token, base plan,
        // offer id, 1, the six phase values and the tag list.
        parcel.writeInt(if (subscriptionOfferDetails != null) 1 else 0)
        if (subscriptionOfferDetails != null) {
            // The non-null assertions are needed because the property is a var, which Kotlin will
            // not smart-cast after the null check.
            parcel.writeInt(subscriptionOfferDetails!!.size)
            for (subscriptionOfferDetail in subscriptionOfferDetails!!) {
                subscriptionOfferDetail.writeToParcel(parcel, flags)
            }
        }
        // This is written last, after any offers, so the reader reaches it only after consuming
        // the whole nested list.
        parcel.writeString(currentSubscribedProductId)
    }
}
