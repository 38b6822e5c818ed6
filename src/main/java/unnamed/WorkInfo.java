/*
 * An immutable snapshot of one unit of work: its id, state, output data, tags, progress, attempt
 * count and generation. Equality and hashing cover every stored field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

public final class WorkInfo {
    public final UUID id;
    public final WorkState state;
    public final androidx.work.Data outputData;
    public final HashSet tags;
    public final androidx.work.Data progress;
    public final int runAttemptCount;
    public final int generation;

    public WorkInfo(UUID id, WorkState state, androidx.work.Data outputData, ArrayList tags, androidx.work.Data progress, int runAttemptCount, int generation) {
        this.id = id;
        this.state = state;
        this.outputData = outputData;
        // Copying into a HashSet drops duplicate tags and their order, so ["a","b","a"] and
        // ["b","a"] give equal tag sets. Later changes to the caller's list do not reach this
        // object.
        this.tags = new HashSet(tags);
        this.progress = progress;
        this.runAttemptCount = runAttemptCount;
        this.generation = generation;
    }

    /**
     * Requires the exact same class, so a subclass instance is never equal. State is compared by
     * identity and the other object fields by equals.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && WorkInfo.class == obj.getClass()) {
            WorkInfo workInfo = (WorkInfo) obj;
            if (this.runAttemptCount != workInfo.runAttemptCount || this.generation != workInfo.generation || !this.id.equals(workInfo.id) || this.state != workInfo.state || !this.outputData.equals(workInfo.outputData)) {
                return false;
            }
            return this.tags.equals(workInfo.tags) ? this.progress.equals(workInfo.progress) : false;
        } else {
            return false;
        }
    }

    /**
     * Folds id, state, outputData, tags, progress, runAttemptCount and generation with a
     * multiplier of 31. These are the fields equals compares, so equal objects hash alike.
     */
    public final int hashCode() {
        return ((this.progress.hashCode() + ((this.tags.hashCode() + ((this.outputData.hashCode() + ((this.state.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31)) * 31)) * 31 + this.runAttemptCount) * 31 + this.generation;
    }

    /**
     * runAttemptCount and generation are left out, so two unequal instances can print identically.
     */
    public final String toString() {
        return "WorkInfo{mId='" + this.id + "', mState=" + this.state + ", mOutputData=" + this.outputData + ", mTags=" + this.tags + ", mProgress=" + this.progress + '}';
    }
}
