// Stand-in for Realm's RealmConfiguration: the in-memory Realm stand-in has a single store, so nothing to configure.
package io.realm;

public class RealmConfiguration {
    private RealmConfiguration() {
    }

    public static class Builder {
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
