/*
 * Normalizes the debug record and playback path properties in a PropertyStore. Each non-empty path
 * becomes its absolute form if it names an existing directory, and "" otherwise. normalize does
 * all the work, and validate accepts anything.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;

import java.io.File;

public class DebugPathNormalizer implements PropertyNormalizer
{
    static public final DebugPathNormalizer INSTANCE = new DebugPathNormalizer();

    @Override
    public void normalize(DriverBase driver, PropertyDefinition prop, PropertyStore store)
    {
        String recordPath, playbackPath;
        recordPath = store.getString(PropertyKeys.DEBUG_RECORD);
        playbackPath = store.getString(PropertyKeys.DEBUG_PLAYBACK);
        // only existing directories are kept; anything else becomes ""
        if (!StringUtils.isEmpty(recordPath)) {
            File f = new File(recordPath);
            // getAbsolutePath resolves a relative path against the working directory, so "trace"
            // run from /work becomes "/work/trace"; a regular file or a missing path becomes "".
            recordPath = f.isDirectory() ? f.getAbsolutePath() : "";
        }
        if (!StringUtils.isEmpty(playbackPath)) {
            File f = new File(playbackPath);
            playbackPath = f.isDirectory() ? f.getAbsolutePath() : "";
        }
        if (!StringUtils.isEmpty(recordPath) && !StringUtils.isEmpty(playbackPath)) {
           
        }
        store.set(PropertyKeys.DEBUG_PLAYBACK, playbackPath);
        store.set(PropertyKeys.DEBUG_RECORD, recordPath);
    }

    @Override
    public void validate(DriverBase driver, PropertyDefinition prop, PropertyStore store)
    {
    }
}
