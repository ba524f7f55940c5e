package app.provider;

import androidx.core.content.FileProvider;

/** The app's FileProvider (authority com.velvato.clean.fileexplorerapp.provider). */
public class FileProviderHelper extends FileProvider {
}
