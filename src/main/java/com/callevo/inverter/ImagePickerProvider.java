/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.callevo.inverter;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
