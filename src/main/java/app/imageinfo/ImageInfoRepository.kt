package app.imageinfo

/**
 * Repo Pattern for [ImageInfo]
 */
interface ImageInfoRepository: ImageInfoDataSource
