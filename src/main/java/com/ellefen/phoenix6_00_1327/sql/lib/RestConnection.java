package com.ellefen.phoenix6_00_1327.sql.lib;

/**
 * The file access a REST session reads its definition files (local files or URLs) through.
 * {@link FileStore} is one.
 */
public interface RestConnection extends FileAccess {
}
