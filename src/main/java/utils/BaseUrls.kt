package utils

/**
 * The configured server URL as a Retrofit base URL, which must end with "/": "https://host/api"
 * becomes "https://host/api/". An empty URL is left as it is.
 */
fun toBaseUrl(url: String): String = if (url.isNotEmpty() && !url.endsWith("/")) "$url/" else url
