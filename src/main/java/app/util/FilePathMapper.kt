package app.util

import coil.map.Mapper
import java.io.File

/**
 * Lets Coil load a photo given by its plain file path ("/storage/…/a.png"), as the app hands its
 * photos over; Coil 1.4 itself takes a path only as a File or a file:// uri.
 */
class FilePathMapper : Mapper<String, File> {

    override fun handles(data: String): Boolean = data.startsWith("/")

    override fun map(data: String): File = File(data)
}
