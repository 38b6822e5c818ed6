/*
 * Holds six strings that describe an application build and its install, with value-style equality,
 * hashing and a readable form. equals and hashCode read the same six fields, so objects that
 * compare equal also hash alike. identifier and version are dereferenced without null checks, so
 * both must be non-null. The other four fields may be null, and two nulls in the same field count
 * as equal.
 */
package unnamed;

public final class ApplicationInfo3 extends ApplicationInfoBase {
   public final String identifier;
   public final String version;
   public final String displayVersion;

   public final String installationUuid;
   public final String developmentPlatform;
   public final String developmentPlatformVersion;

   public ApplicationInfo3(final String identifier, final String version, final String displayVersion, final String installationUuid, final String developmentPlatform, final String developmentPlatformVersion) {
      this.identifier = identifier;
      this.version = version;
      this.displayVersion = displayVersion;

      this.installationUuid = installationUuid;
      this.developmentPlatform = developmentPlatform;
      this.developmentPlatformVersion = developmentPlatformVersion;
   }

   @Override
   public final String toString() {
      // The organization slot is written as the literal null because the class has no such field.
      return "Application{identifier=" + this.identifier + ", version=" + this.version + ", displayVersion=" + this.displayVersion + ", organization=null, installationUuid=" + this.installationUuid + ", developmentPlatform=" + this.developmentPlatform + ", developmentPlatformVersion=" + this.developmentPlatformVersion + "}";
   }

   @Override
   public final boolean equals(Object o) {
      boolean result;
      if (o == this) {
         result = true;
      } else {
         compare: {
            if (o instanceof ApplicationInfoBase) {
               ApplicationInfo3 other = (ApplicationInfo3) ((ApplicationInfoBase)o);
               // Required fields use plain equals; the nullable displayVersion takes the
               // null-aware branch.
               if (this.identifier.equals(other.identifier) && this.version.equals(other.version) && (this.displayVersion == null ? other.displayVersion == null : this.displayVersion.equals(other.displayVersion))) {

                  if ((this.installationUuid == null ? other.installationUuid == null : this.installationUuid.equals(other.installationUuid)) && (this.developmentPlatform == null ? other.developmentPlatform == null : this.developmentPlatform.equals(other.developmentPlatform))) {

                     // The last field is checked by branch so that both-null or equal values leave
                     // with true; every other path falls through to false.
                     if (this.developmentPlatformVersion == null) {
                        if (other.developmentPlatformVersion == null) {
                           result = true;
                           break compare;
                        }
                     } else if (this.developmentPlatformVersion.equals(other.developmentPlatformVersion)) {
                        result = true;
                        break compare;
                     }
                  }
               }
            }

            // Reached when o is not an ApplicationInfoBase or when any field differs.
            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Each nullable field hashes to 0 when absent, which matches equals treating two nulls as
      // equal.
      int identifierHash = this.identifier.hashCode();
      int versionHash = this.version.hashCode();
      int developmentPlatformVersionHash = 0;
      int displayVersionHash = this.displayVersion == null ? 0 : this.displayVersion.hashCode();
      int installationUuidHash = this.installationUuid == null ? 0 : this.installationUuid.hashCode();
      int developmentPlatformHash = this.developmentPlatform == null ? 0 : this.developmentPlatform.hashCode();
      if (this.developmentPlatformVersion != null) {
         developmentPlatformVersionHash = this.developmentPlatformVersion.hashCode();
      }

      // The absent organization contributes a zero hash, folded into the -721379959 factor
      int hash = ((identifierHash ^ 1000003) * 1000003 ^ versionHash) * 1000003;
      // Each step XORs in one field hash and then multiplies, so field order matters: swapping the
      // identifier and version values changes the result.
      hash = (hash ^ displayVersionHash) * -721379959;
      hash = (hash ^ installationUuidHash) * 1000003;
      hash = (hash ^ developmentPlatformHash) * 1000003;
      return hash ^ developmentPlatformVersionHash;
   }
}
