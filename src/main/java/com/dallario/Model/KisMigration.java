/*
 * Upgrades a Realm database schema step by step as a RealmMigration, which Realm calls with the
 * stored version and the target version. migrate first logs the starting and target versions. It
 * then fetches two object schemas, userSchema and rateVoteSchema, and runs a chain of version
 * checks in order, each adding fields and bumping a local version so the next check fires. Later
 * steps fill newly added required fields on existing objects through transform callbacks. Most
 * calls go through ReflectionInvoker.invoke keyed by ids, with field and class names from
 * StringDecryptor, and any throwable is rethrown unchecked through rethrow.
 */
package com.dallario.Model;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

public class KisMigration implements RealmMigration {
    /**
     * Highest version the step chain can reach: nine steps cover versions 0 through 8 and each
     * adds one, so a migration started at 0 ends with oldVersion equal to 9.
     */
    public static final int DB_VERSION = 9;

    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
        try {
            // Builds the first log message from a StringDecryptor text and oldVersion, passing a
            // StringBuilder through invoke calls with builderAppendId, builderAppendLongId and
            // toStringId.
            StringBuilder startingBuilder = new StringBuilder();
            String startingText = StringDecryptor.decryptBytes4(new byte[]{}, 506866365, 1250783061, 881639869, false);
            // Array lengths and slot indexes here come from comparing parsed strings with 0 or 1:
            // a parsed 1 tested with > 0 gives length 1, while a parsed 1 tested with > 1 gives
            // index 0.
            Object[] startingTextArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(-272521216, new byte[]{}, 142590007, 1501498811,
                    1385643370, false)) > 0 ? 1 : 0];
            startingTextArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1 ? 1 : 0] = startingText;
            StringBuilder startingTextBuilder = (StringBuilder) ReflectionInvoker.invoke(startingBuilder, ReflectionInvoker.builderAppendId, startingTextArgs);
            Object[] oldVersionArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(-272521216, new byte[]{}, 142590007, 1501498811,
                    1385643370, false)) > 0 ? 1 : 0];
            oldVersionArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1 ? 1 : 0] = oldVersion;
            String startingMessage = (String) ReflectionInvoker.invoke(
                    (StringBuilder) ReflectionInvoker.invoke(startingTextBuilder, ReflectionInvoker.builderAppendLongId, oldVersionArgs),
                    ReflectionInvoker.toStringId,
                    new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1 ? 1 : 0]);
            Object[] startingFormatArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1 ? 1 : 0];
            // The length is 2 only when this parsed value exceeds 1, and the two writes below pick
            // their slots from separate comparisons, one on the message and one on the empty
            // argument array.
            Object[] startingLogArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(-818682936, 1391727842, -32067600, new byte[]{},
                    546522861, false)) > 1 ? 2 : 1];
            startingLogArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1 ? 1 : 0] = startingMessage;
            startingLogArgs[Integer.parseInt(StringDecryptor.decryptBytes9(-272521216, new byte[]{}, 142590007, 1501498811, 1385643370, false)) > 0 ? 1
                    : 0] = startingFormatArgs;
            // The target is null, so the call runs with no receiver object; the message-then-array
            // argument shape matches the target-version log below.
            ReflectionInvoker.invoke(null, ReflectionInvoker.logId, startingLogArgs);

            // Same message building for newVersion, here with a fixed index and literal argument
            // arrays.
            StringBuilder targetBuilder = new StringBuilder();
            String targetText = StringDecryptor.decryptBytes9(428946569, new byte[]{}, -379178473, 1083695565, -78245512, false);
            Object[] targetTextArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes9(-272521216, new byte[]{}, 142590007, 1501498811,
                    1385643370, false)) > 0 ? 1 : 0];
            targetTextArgs[0] = targetText;
            String targetMessage = (String) ReflectionInvoker.invoke(
                    (StringBuilder) ReflectionInvoker.invoke((StringBuilder) ReflectionInvoker.invoke(targetBuilder, ReflectionInvoker.builderAppendId, targetTextArgs),
                            ReflectionInvoker.builderAppendLongId, new Object[]{newVersion}),
                    ReflectionInvoker.toStringId, new Object[0]);
            ReflectionInvoker.invoke(null, ReflectionInvoker.logId, new Object[]{targetMessage, new Object[0]});

            // Every schema change below goes through this schema of the DynamicRealm passed in by
            // Realm.
            RealmSchema schema = (RealmSchema) ReflectionInvoker.invoke(realm, ReflectionInvoker.getSchemaId, new Object[0]);

            // Both object schemas are fetched once, before any step, and shared by every step;
            // step 8 calls userSchema directly instead of through invoke.
            RealmObjectSchema userSchema = (RealmObjectSchema) ReflectionInvoker.invoke(schema, ReflectionInvoker.getObjectSchemaId, new Object[]{StringDecryptor.decryptBytes11(-1740211000, -62485929, -194856256, new byte[]{}, 807484035, false)}),
                    rateVoteSchema = (RealmObjectSchema) ReflectionInvoker.invoke(schema, ReflectionInvoker.getObjectSchemaId, new Object[]{StringDecryptor.decryptBytes9(-1786033465, new byte[]{}, -1378255622, 1280771310, 792314303, false)});

            // Each step upgrades the schema by one version until the current one is reached
            if (oldVersion == 0){
                // Version 0 to 1 adds seven String fields with no attributes to userSchema, so
                // they stay nullable, then two required Integer fields to rateVoteSchema.
                ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes10(1853411156, -304081284, new byte[]{}, 1905189823, -1083978803, false), String.class, new FieldAttribute[0]});
                ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes8(new byte[]{}, 1876983871, -1880923100, 330897841, -169909036, false), String.class, new FieldAttribute[0]});
                ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes12(1177883426, 737173723, 298881319, 569168542, new byte[]{}, false), String.class, new FieldAttribute[0]});
                ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes2(-167591757, new byte[]{}, 1119059357, false), String.class, new FieldAttribute[0]});
                ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes3(2112083121, -1220485140, new byte[]{}, false), String.class, new FieldAttribute[0]});
                ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes2(2093130782, new byte[]{}, 1136624795, false), String.class, new FieldAttribute[0]});
                ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes1(new byte[]{}, -202567937, -1471067190, false), String.class, new FieldAttribute[0]});

                // FieldAttribute.REQUIRED makes these Integer columns non-nullable.
                ReflectionInvoker.invoke(rateVoteSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes7(-1178749567, 1328571059, 1381990645, new byte[]{}, false), Integer.class, new FieldAttribute[]{FieldAttribute.REQUIRED}});
                ReflectionInvoker.invoke(rateVoteSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes1(new byte[]{}, -1770780338, 283569088, false), Integer.class, new FieldAttribute[]{FieldAttribute.REQUIRED}});

                // Bumping the local version lets the next check run in the same call, so the steps
                // apply in order without gaps.
                oldVersion++;
            }

            if (oldVersion == 1){
                // Version 1 to 2 adds one required Integer field to rateVoteSchema.
                ReflectionInvoker.invoke(rateVoteSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes4(new byte[]{}, -1490977750, 1439346976, 1777244208, false), Integer.class, new FieldAttribute[]{FieldAttribute.REQUIRED}});

                oldVersion++;
            }

            if (oldVersion == 2){
                // Version 2 to 3 adds one required Integer field to userSchema.
                ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes3(-1575326661, 1061484816, new byte[]{}, false), Integer.class, new FieldAttribute[]{FieldAttribute.REQUIRED}});

                oldVersion++;
            }

            if (oldVersion == 3){
                // Version 3 to 4 adds one nullable String field to userSchema.
                ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes12(-1723654058, 1629716212, -1522081325, -467036349, new byte[]{}, false), String.class, new FieldAttribute[0]});
                oldVersion++;
            }

            if (oldVersion == 4){
                // Version 4 to 5 adds one nullable String field to rateVoteSchema.
                ReflectionInvoker.invoke(rateVoteSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes10(-602793362, 1064493699, new byte[]{}, 1931629746, 814759474, false), String.class, new FieldAttribute[0]});
                oldVersion++;
            }

            if (oldVersion == 5){
                // Version 5 to 6 adds two required Integer fields to userSchema.
                ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes8(new byte[]{}, 1601929893, 83283780, -798060999, -434682287, false), Integer.class, new FieldAttribute[]{FieldAttribute.REQUIRED}});
                ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes8(new byte[]{}, -1120765903, 171126612, -1604109082, 1347155753, false), Integer.class, new FieldAttribute[]{FieldAttribute.REQUIRED}});


                oldVersion++;
            }

            if (oldVersion == 6){
                // addField returns the object schema, which lets transform run over that class's
                // existing objects right after the column is added.
                RealmObjectSchema hasNotifications = (RealmObjectSchema) ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes3(513697495, 141931008, new byte[]{}, false), Boolean.class, new FieldAttribute[]{FieldAttribute.REQUIRED}});
                // transform calls the Function once per existing object, setting the new Boolean
                // on each; the value is true only when the parsed string is above 0.
                ReflectionInvoker.invoke(hasNotifications, ReflectionInvoker.transformId, new Object[]{(RealmObjectSchema.Function)(obj -> {
                    try {
                        String fieldName = StringDecryptor.decryptBytes3(513697495, 141931008, new byte[]{}, false);
                        boolean value = Integer.parseInt(StringDecryptor.decryptBytes9(-272521216, new byte[]{}, 142590007, 1501498811, 1385643370, false)) > 0;
                        Object[] setArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(-818682936, 1391727842, -32067600, new byte[]{},
                                546522861, false)) > 1 ? 2 : 1];
                        setArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1 ? 1 : 0] = fieldName;
                        setArgs[Integer.parseInt(StringDecryptor.decryptBytes9(-272521216, new byte[]{}, 142590007, 1501498811, 1385643370, false)) > 0 ? 1
                                : 0] = value;
                        ReflectionInvoker.invoke(obj, ReflectionInvoker.setBooleanFieldId, setArgs);
                    } catch (Throwable throwable) {
                        // RealmObjectSchema.Function does not declare checked exceptions, so
                        // throwables from invoke leave through rethrow and abort the migration.
                        throw rethrow(throwable);
                    }
                })});

                oldVersion++;
            }

            if (oldVersion == 7){
                // Guards against adding a field that already exists, since addField rejects a
                // duplicate name. When the field exists, nothing is added but the version still
                // advances.
                boolean doesFieldExist = (Boolean) ReflectionInvoker.invoke(userSchema, ReflectionInvoker.hasFieldId, new Object[]{StringDecryptor.decryptBytes8(new byte[]{}, 1019058856, 1049466822, -10548762, -2118592525, false)});
                if (!doesFieldExist){
                    RealmObjectSchema hasNotifications = (RealmObjectSchema) ReflectionInvoker.invoke(userSchema, ReflectionInvoker.addFieldId, new Object[]{StringDecryptor.decryptBytes8(new byte[]{}, 1019058856, 1049466822, -10548762, -2118592525, false), Boolean.class, new FieldAttribute[]{FieldAttribute.REQUIRED}});
                    ReflectionInvoker.invoke(hasNotifications, ReflectionInvoker.transformId, new Object[]{(RealmObjectSchema.Function)(obj -> {
                        try {
                            String fieldName = StringDecryptor.decryptBytes8(new byte[]{}, 1019058856, 1049466822, -10548762, -2118592525, false);
                            // Here the value is true only when the parsed string is above 1, a
                            // different test from the one in step 6.
                            boolean value = Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1;
                            Object[] setArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(-818682936, 1391727842, -32067600, new byte[]{},
                                    546522861, false)) > 1 ? 2 : 1];
                            setArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1 ? 1 : 0] = fieldName;
                            // The test <= 0 ? 0 : 1 picks the same slot as > 0 ? 1 : 0, written
                            // the other way round.
                            setArgs[Integer.parseInt(StringDecryptor.decryptBytes9(-272521216, new byte[]{}, 142590007, 1501498811, 1385643370, false)) <= 0 ? 0
                                    : 1] = value;
                            ReflectionInvoker.invoke(obj, ReflectionInvoker.setBooleanFieldId, setArgs);
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    })});
                }

                oldVersion++;
            }

            if (oldVersion == 8){
                // Version 8 to 9 adds its two fields in separate try blocks, so a failure on the
                // first, such as a duplicate field name, is logged and the second is still tried.
                try {
                    userSchema.addField(StringDecryptor.decryptBytes10(881051511, -656495767, new byte[]{}, -1939793713, -85717087, false), Boolean.class, FieldAttribute.REQUIRED)
                        .transform(obj -> {
                            try {
                                String fieldName = StringDecryptor.decryptBytes10(881051511, -656495767, new byte[]{}, -1939793713, -85717087, false);
                                boolean value = Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1;
                                Object[] setArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(-818682936, 1391727842, -32067600, new byte[]{},
                                        546522861, false)) > 1 ? 2 : 1];
                                setArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1 ? 1 : 0] = fieldName;
                                setArgs[Integer.parseInt(StringDecryptor.decryptBytes9(-272521216, new byte[]{}, 142590007, 1501498811, 1385643370, false)) <= 0 ? 0
                                        : 1] = value;
                                ReflectionInvoker.invoke(obj, ReflectionInvoker.setBooleanFieldId, setArgs);
                            } catch (Throwable throwable) {
                                throw rethrow(throwable);
                            }
                        });
                } catch (Exception ex){
                    // The exception is the target of the logErrorId call and is not rethrown, so
                    // this step still counts as done.
                    ReflectionInvoker.invoke(ex, ReflectionInvoker.logErrorId, new Object[0]);
                }
                try {
                    userSchema.addField(StringDecryptor.decryptBytes11(-1746298127, 1225264924, 324636739, new byte[]{}, 987541414, false), Integer.class, FieldAttribute.REQUIRED)
                            .transform(obj -> {
                                try {
                                    String fieldName = StringDecryptor.decryptBytes11(-1746298127, 1225264924, 324636739, new byte[]{}, 987541414, false);
                                    // The int is 1 when the parsed string exceeds 1 and 0
                                    // otherwise, and it is written through setIntFieldId to match
                                    // the Integer field.
                                    int value = Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1 ? 1 : 0;
                                    Object[] setArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes11(-818682936, 1391727842, -32067600, new byte[]{},
                                            546522861, false)) > 1 ? 2 : 1];
                                    setArgs[Integer.parseInt(StringDecryptor.decryptBytes1(new byte[]{}, 625694118, -178658412, false)) > 1 ? 1 : 0] = fieldName;
                                    setArgs[Integer.parseInt(StringDecryptor.decryptBytes9(-272521216, new byte[]{}, 142590007, 1501498811, 1385643370, false)) <= 0 ? 0
                                            : 1] = value;
                                    ReflectionInvoker.invoke(obj, ReflectionInvoker.setIntFieldId, setArgs);
                                } catch (Throwable throwable) {
                                    throw rethrow(throwable);
                                }
                            });
                } catch (Exception ex){
                    ReflectionInvoker.invoke(ex, ReflectionInvoker.logErrorId, new Object[0]);
                }

                // Runs even if both fields failed, so version 9 is reached regardless.
                oldVersion++;
            }

            // The closing message is logged only when the steps ended at newVersion. When
            // oldVersion ends unequal, as with a newVersion of 10 from a start of 0, nothing is
            // logged and no error is raised.
            if (oldVersion == newVersion){
                ReflectionInvoker.invoke(null, ReflectionInvoker.logId, new Object[]{StringDecryptor.decryptBytes2(-330741082, new byte[]{}, 651269912, false), new Object[0]});
            }
        } catch (Throwable throwable) {
            // Catching Throwable and rethrowing through rethrow keeps migrate free of a throws
            // clause while passing the original throwable, checked or not, up to Realm.
            throw rethrow(throwable);
        }
    }

    @Override
    public int hashCode() {
        // Delegates to Object, so hash and equality are per instance and two distinct KisMigration
        // objects are never equal.
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException and the cast is erased, so the
        // original throwable is thrown as it is. The method never returns; its RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
