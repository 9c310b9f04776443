/*
 * File provider subclass that inherits all behaviour from FileProvider.
 */
package hik.bussiness.fp.fppphone.patrol.data;

import androidx.core.content.FileProvider;

public class PatrolProvider extends FileProvider {
}
