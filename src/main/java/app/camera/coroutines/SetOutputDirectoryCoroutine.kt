/*
 * Stores the given directories and derived files on the view model, with the assignments made on
 * the IO dispatcher.
 */
package app.camera.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun CameraViewModel.setOutputDirectory(
    outputDirectory: File,
    croppedOutputDirectory: File,
    mediaDir: File
) {
    withContext(Dispatchers.IO) {
        // Set output directory
        this@setOutputDirectory.outputDirectory = outputDirectory
        // croppedFile is a fixed file name inside outputDirectory, not inside
        // croppedOutputDirectory.
        croppedFile = File(outputDirectory, "lens-photo-captured.jpg")
        this@setOutputDirectory.croppedOutputDirectory = croppedOutputDirectory
        // The cropped file path is built but not stored
        File(croppedOutputDirectory, "cropped-lens-photo-captured.jpg")
        // outputFile is set to mediaDir itself.
        outputFile = mediaDir
    }
}
