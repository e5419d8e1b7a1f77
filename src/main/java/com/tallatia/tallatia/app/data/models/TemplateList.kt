package com.tallatia.tallatia.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Body of GET /api/v1/profiles/templates: the folder templates a new user can start with.
 */
data class TemplateList(
    @field:SerializedName("templates") val templates: List<Template> = emptyList()
)
