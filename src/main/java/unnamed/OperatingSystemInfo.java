/*
 * Immutable record of a platform code, two version strings and a jailbroken flag, with value
 * equality and a matching hash over all four fields. version and buildVersion are used without
 * null checks in equals and hashCode, so both must be non-null.
 */
package unnamed;

public final class OperatingSystemInfo extends OperatingSystemBase {
   public final int platform;
   public final String version;
   public final String buildVersion;
   public final boolean jailbroken;

   public OperatingSystemInfo(final int platform, final String version, final String buildVersion, final boolean jailbroken) {
      this.platform = platform;
      this.version = version;
      this.buildVersion = buildVersion;
      this.jailbroken = jailbroken;
   }

   @Override
   public final String toString() {
      return "OperatingSystem{platform=" + this.platform + ", version=" + this.version + ", buildVersion=" + this.buildVersion + ", jailbroken=" + this.jailbroken + "}";
   }

   @Override
   public final boolean equals(Object o) {
      boolean result;
      if (o == this) {
         result = true;
      } else {
         compare: {
            if (o instanceof OperatingSystemBase) {
               OperatingSystemInfo other = (OperatingSystemInfo) ((OperatingSystemBase)o);
               // All four fields must match; any difference falls through to false.
               if (this.platform == other.platform && this.version.equals(other.version) && this.buildVersion.equals(other.buildVersion) && this.jailbroken == other.jailbroken) {
                  result = true;
                  break compare;
               }
            }

            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int platformHash = this.platform;
      int versionHash = this.version.hashCode();
      int buildVersionHash = this.buildVersion.hashCode();
      // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
      int jailbrokenHash = this.jailbroken ? 1231 : 1237;
      // Each field is XORed in and multiplied by 1000003 in turn, so field order changes the
      // result.
      return (((platformHash ^ 1000003) * 1000003 ^ versionHash) * 1000003 ^ buildVersionHash) * 1000003 ^ jailbrokenHash;
   }
}
