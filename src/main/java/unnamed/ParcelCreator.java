/*
 * Rebuilds objects of 30 parcelable types from a Parcel through one Parcelable.Creator, with the
 * byte tag fixed at construction choosing the type. createFromParcel switches on that tag. Every
 * branch except tag 11 follows the same steps: ask ParcelReader where the object's data ends, then
 * loop reading one int header per field and dispatch on its low 16 bits to a ParcelReader reader,
 * skipping any unknown id. It then calls ensureAtEnd with the same end and passes the collected
 * values to the type's constructor or fields. newArray switches on the same tag, so the arrays it
 * makes hold the class that createFromParcel returns for that tag. Several branches read nested
 * objects through other types' CREATOR fields, including SessionDetails, CompositeRecord and
 * ConnectionTelemetryConfiguration, which this class also builds under tags 0, 16 and 28.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

/**
 * Creator shared by several parcelable types; the tag selects which type is read or allocated.
 * Each field in the stream starts with a header whose low 16 bits hold the field id.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Being final, one instance always yields one type for its whole life. Both methods switch on
     * this same value, so the objects an instance creates and the arrays it allocates stay paired.
     */
    public final byte tag;

    /**
     * Tags 0 to 28 select a specific type; any other value falls through to AuthenticatorErrorResponse in
     * both methods.
     */
    public ParcelCreator(byte tag) {
        // No range check is made here; an out-of-range tag only shows up later, as the default
        // branch when either method runs.
        this.tag = tag;
    }

    /**
     * The parcel's position must be at the start of the object's data when this is called, since
     * every branch reads forward from there. The result is typed Object, so callers cast it to the
     * class that matches the tag.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        byte tag = this.tag;
        switch (tag) {
            // SessionDetails uses sixteen fields with ids 2 to 17 and none at id 1, so a header
            // carrying id 1 goes to skipField like any unknown id. The locals start at null or
            // false, so an absent field leaves that default in the built object.
            case 0: {
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                String stringField9 = null;
                String stringField12 = null;
                String stringField13 = null;
                String stringField14 = null;
                String stringField15 = null;
                String stringField17 = null;
                boolean booleanField10 = false;
                boolean booleanField11 = false;
                boolean booleanField16 = false;
                // The loop below reads fields until the cursor reaches this end, so fields may
                // arrive in any order. A repeated id simply overwrites the earlier value, since
                // each case assigns its local.
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    // Each field begins with a four-byte int header. Casting it to char keeps the
                    // low 16 bits as the id, so a header of 0x00100003 selects id 3. The whole
                    // header, not just the id, is then handed to the chosen reader.
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            stringField3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            stringField4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            stringField5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            stringField6 = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            stringField7 = ParcelReader.readString(parcel, header);
                            break;
                        // The labels '\b', '\t', '\n', '\f' and '\r' are just the char values 8,
                        // 9, 10, 12 and 13, so they are field ids like the numeric labels around
                        // them.
                        case '\b':
                            stringField8 = ParcelReader.readString(parcel, header);
                            break;
                        case '\t':
                            stringField9 = ParcelReader.readString(parcel, header);
                            break;
                        case '\n':
                            booleanField10 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 11:
                            booleanField11 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case '\f':
                            stringField12 = ParcelReader.readString(parcel, header);
                            break;
                        case '\r':
                            stringField13 = ParcelReader.readString(parcel, header);
                            break;
                        case 14:
                            stringField14 = ParcelReader.readString(parcel, header);
                            break;
                        case 15:
                            stringField15 = ParcelReader.readString(parcel, header);
                            break;
                        case 16:
                            booleanField16 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 17:
                            stringField17 = ParcelReader.readString(parcel, header);
                            break;
                        // An unknown id is passed to skipField together with its header, so data
                        // written with extra fields can still be read. Without this step nothing
                        // would consume the unknown field, and the next readInt would take the
                        // field's data as a header.
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                // This runs once the loop exits and uses the same end that readObjectEnd gave.
                // Every framed branch below closes the same way before constructing its result.
                ParcelReader.ensureAtEnd(parcel, end);
                // SessionDetails is built with its no-argument constructor and then filled field
                // by field, where most branches pass values to a constructor instead. BundleRecord
                // under tag 26 is built the same way.
                SessionDetails sessionDetails = new SessionDetails();
                sessionDetails.stringField2 = stringField2;
                sessionDetails.stringField3 = stringField3;
                sessionDetails.stringField4 = stringField4;
                sessionDetails.stringField5 = stringField5;
                sessionDetails.stringField6 = stringField6;
                sessionDetails.stringField7 = stringField7;
                sessionDetails.stringField8 = stringField8;
                sessionDetails.stringField9 = stringField9;
                sessionDetails.booleanField10 = booleanField10;
                sessionDetails.booleanField11 = booleanField11;
                sessionDetails.stringField12 = stringField12;
                sessionDetails.stringField13 = stringField13;
                sessionDetails.stringField14 = stringField14;
                sessionDetails.stringField15 = stringField15;
                sessionDetails.booleanField16 = booleanField16;
                sessionDetails.stringField17 = stringField17;
                return sessionDetails;
            }
            // The single-string layout keeps only id 1, and every other id is skipped. An object
            // written with no fields yields a StringPayload wrapping null.
            case 1: {
                String value = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The comparison uses only the id half of the header; the full header still
                    // goes to whichever reader runs.
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        value = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StringPayload(value);
            }
            // Two strings at ids 1 and 2 are passed to the constructor in id order. Either one
            // stays null when absent, and any other id is skipped.
            case 2: {
                String first = null;
                String second = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            second = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        first = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new KeyValueRecord(first, second);
            }
            // Three strings at ids 1, 2 and 3 go to ItemEntry in id order. The nested ifs test id
            // 1 first, then 2, then 3, and every other id falls to skipField.
            case 3: {
                String first = null;
                String second = null;
                String third = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                third = ParcelReader.readString(parcel, header);
                            }
                        } else {
                            second = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        first = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ItemEntry(first, second, third);
            }
            // PublicKeyCredential mixes strings, a byte array and four nested parcelables. Ids 4
            // to 7 are each read through the named type's CREATOR, so those fields must be laid
            // out as that creator reads them, and any that are absent stay null.
            case 4: {
                String first = null;
                String second = null;
                byte[] bytes = null;
                AuthenticatorAttestationResponse attestationResponse = null;
                AuthenticatorAssertionResponse assertionResponse = null;
                AuthenticatorErrorResponse errorResponse = null;
                CompositeRecord compositeRecord = null;
                String third = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            second = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            bytes = ParcelReader.readByteArray(parcel, header);
                            break;
                        case 4:
                            // If the creator yields an object of another class, this cast throws
                            // ClassCastException; the same holds for the casts at ids 5, 6 and 7.
                            attestationResponse = (AuthenticatorAttestationResponse) ParcelReader.readParcelable(parcel, header, AuthenticatorAttestationResponse.CREATOR);
                            break;
                        case 5:
                            assertionResponse = (AuthenticatorAssertionResponse) ParcelReader.readParcelable(parcel, header, AuthenticatorAssertionResponse.CREATOR);
                            break;
                        case 6:
                            errorResponse = (AuthenticatorErrorResponse) ParcelReader.readParcelable(parcel, header, AuthenticatorErrorResponse.CREATOR);
                            break;
                        case 7:
                            // CompositeRecord is the type that tag 16 of this class builds, so
                            // this nested field repeats that layout inside a PublicKeyCredential.
                            compositeRecord = (CompositeRecord) ParcelReader.readParcelable(parcel, header, CompositeRecord.CREATOR);
                            break;
                        case '\b':
                            third = ParcelReader.readString(parcel, header);
                            break;
                        case '\t':
                            // Field 9 is read but not kept.
                            ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 8 in order; field 9 has no place in PublicKeyCredential.
                return new PublicKeyCredential(first, second, bytes, attestationResponse, assertionResponse, errorResponse, compositeRecord, third);
            }
            // TextRecord uses ids 1, 2, 4, 5 and 6 and has no id 3, so a field with id 3 is
            // skipped. The boolean from id 5 goes last in the constructor, after the string from
            // id 6.
            case 5: {
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                int end = ParcelReader.readObjectEnd(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        fourth = ParcelReader.readString(parcel, header);
                                    }
                                } else {
                                    // This local starts at false, so the boolean reads false when
                                    // id 5 is missing.
                                    flag = ParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                third = ParcelReader.readString(parcel, header);
                            }
                        } else {
                            second = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        first = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TextRecord(first, second, third, fourth, flag);
            }
            // The long comes from id 3 but is the first constructor argument, ahead of the strings
            // from ids 1, 2 and 4. It stays 0 when absent.
            case 6: {
                long longValue = 0;
                String first = null;
                String second = null;
                String third = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    third = ParcelReader.readString(parcel, header);
                                }
                            } else {
                                longValue = ParcelReader.readLong(parcel, header);
                            }
                        } else {
                            second = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        first = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TimedRecord(longValue, first, second, third);
            }
            // This uses the same layout as tag 1: one string at id 1, with other ids skipped. Only
            // the class built, SingleString, differs.
            case 7: {
                String value = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        value = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SingleString(value);
            }
            // EventEntry takes the strings from ids 1 and 2, then the long from id 3 and the
            // nested EmptyCredential from id 4, which is the same as id order. The long stays 0
            // and the credential null when absent.
            case 8: {
                String first = null;
                String second = null;
                EmptyCredential emptyCredential = null;
                int end = ParcelReader.readObjectEnd(parcel);
                long longValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    emptyCredential = (EmptyCredential) ParcelReader.readParcelable(parcel, header, EmptyCredential.CREATOR);
                                }
                            } else {
                                longValue = ParcelReader.readLong(parcel, header);
                            }
                        } else {
                            second = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        first = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new EventEntry(first, second, longValue, emptyCredential);
            }
            // This uses the same two-string layout as tag 2, with ids 1 and 2 passed in order;
            // only the class built, PairRecord, differs.
            case 9: {
                String first = null;
                String second = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            second = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        first = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PairRecord(first, second);
            }
            // Feature reads a string at id 1, an int at id 2, a long at id 3 and a boolean at id
            // 4, and passes them in that order. The int and boolean default to 0 and false.
            case 10: {
                String text = null;
                int end = ParcelReader.readObjectEnd(parcel);
                int intValue = 0;
                // The long from field 3 defaults to −1 when absent, unlike every other long in
                // this creator, which defaults to 0. A reader of Feature can tell "absent"
                // from 0 only through this default.
                long longValue = -1;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    flag = ParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                longValue = ParcelReader.readLong(parcel, header);
                            }
                        } else {
                            intValue = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        text = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Feature(text, intValue, longValue, flag);
            }
            // No header or end is read for this tag: the parcel holds only a strong binder at the
            // current position. The object therefore spans exactly what readStrongBinder consumes,
            // and no ensureAtEnd check runs for it.
            case 11:
                return new BinderHolder(parcel.readStrongBinder());
            // The list at id 1 is read as ShortPair elements through ShortPair.CREATOR, the type
            // that tag 13 builds. ItemList receives null rather than an empty list when id 1 is
            // absent.
            case 12: {
                ArrayList shortPairs = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        shortPairs = ParcelReader.readTypedList(parcel, header, ShortPair.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ItemList(shortPairs);
            }
            // The three locals are declared in a different order from the ids, but the constructor
            // takes id 1, then id 2, then id 3. Shorts default to 0 when their id is absent.
            case 13: {
                int end = ParcelReader.readObjectEnd(parcel);
                short secondShort = 0;
                short firstShort = 0;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                // The short at id 3 sits in a four-byte slot. checkSize runs with
                                // 4 before the raw readInt, and the cast then keeps only the low
                                // 16 bits, so a stored 70000 becomes 4464 and 40000 becomes
                                // −25536.
                                ParcelReader.checkSize(parcel, header, 4);
                                secondShort = (short) parcel.readInt();
                            }
                        } else {
                            ParcelReader.checkSize(parcel, header, 4);
                            // Id 2 gets the same four-byte check and the same narrowing cast as id
                            // 3.
                            firstShort = (short) parcel.readInt();
                        }
                    } else {
                        intValue = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ShortPair(intValue, firstShort, secondShort);
            }
            // This reads two typed lists, TimedRecord elements at id 1 and EventEntry elements at
            // id 2, which tags 6 and 8 also build. Each list stays null when its id is absent.
            case 14: {
                ArrayList timedRecords = null;
                ArrayList eventEntries = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            eventEntries = ParcelReader.readTypedList(parcel, header, EventEntry.CREATOR);
                        }
                    } else {
                        timedRecords = ParcelReader.readTypedList(parcel, header, TimedRecord.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new DualListHolder(timedRecords, eventEntries);
            }
            // The flag at id 4 starts as true, while every other boolean local in this method
            // starts as false. An object written without id 4 therefore reads back with the flag
            // set, and the three ints at ids 1 to 3 default to 0.
            case 15: {
                int end = ParcelReader.readObjectEnd(parcel);
                boolean flag = true;
                int second = 0;
                int third = 0;
                int first = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    flag = ParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                third = ParcelReader.readInt(parcel, header);
                            }
                        } else {
                            second = ParcelReader.readInt(parcel, header);
                        }
                    } else {
                        first = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new TripleIntHolder(first, second, third, flag);
            }
            // CompositeRecord takes four nested objects at ids 1 to 4, each read through its own
            // CREATOR, and a string at id 5, passed in id order. Each nested object stays null
            // when its id is absent.
            case 16: {
                String text = null;
                int end = ParcelReader.readObjectEnd(parcel);
                ItemList itemList = null;
                CredentialPair credentialPair = null;
                FlagHolder flagHolder = null;
                OptionalFlagData optionalFlagData = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        text = ParcelReader.readString(parcel, header);
                                    }
                                } else {
                                    optionalFlagData = (OptionalFlagData) ParcelReader.readParcelable(parcel, header, OptionalFlagData.CREATOR);
                                }
                            } else {
                                flagHolder = (FlagHolder) ParcelReader.readParcelable(parcel, header, FlagHolder.CREATOR);
                            }
                        } else {
                            credentialPair = (CredentialPair) ParcelReader.readParcelable(parcel, header, CredentialPair.CREATOR);
                        }
                    } else {
                        itemList = (ItemList) ParcelReader.readParcelable(parcel, header, ItemList.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CompositeRecord(itemList, credentialPair, flagHolder, optionalFlagData, text);
            }
            // Scope is built from the int at id 1 and the string at id 2, which default to 0 and
            // null when absent.
            case 17: {
                String text = null;
                int end = ParcelReader.readObjectEnd(parcel);
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        intValue = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new Scope(intValue, text);
            }
            case 18: {
                int end = ParcelReader.readObjectEnd(parcel);
                String text = null;
                ConnectionResult connectionResult = null;
                PendingIntent pendingIntent = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                                }
                            } else {
                                // Field 3 is read through PendingIntent.CREATOR and field 4
                                // through ConnectionResult.CREATOR. Either stays null when absent,
                                // and the code stays 0.
                                pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            }
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        intValue = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Status takes the code (field 1), the text (field 2), then the PendingIntent from
                // field 3 before the ConnectionResult from field 4.
                return new Status(intValue, text, pendingIntent, connectionResult);
            }
            // FlagHolder holds one boolean at id 1, which reads false when the field is absent;
            // every other id is skipped.
            case 19: {
                int end = ParcelReader.readObjectEnd(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new FlagHolder(flag);
            }
            // ExtendedRecord takes seven values in id order from 1 to 7. Id 4 is a nested
            // SessionDetails read through SessionDetails.CREATOR, the class that tag 0 builds, and
            // the other six ids are strings.
            case 20: {
                String first = null;
                String second = null;
                String third = null;
                SessionDetails sessionDetails = null;
                String fourth = null;
                String fifth = null;
                String sixth = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            second = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            third = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            sessionDetails = (SessionDetails) ParcelReader.readParcelable(parcel, header, SessionDetails.CREATOR);
                            break;
                        case 5:
                            fourth = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            fifth = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            sixth = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ExtendedRecord(first, second, third, sessionDetails, fourth, fifth, sixth);
            }
            // The layout is close to tag 5, but here the strings sit at ids 1 to 4 and the boolean
            // at id 5. So id 3 is kept rather than skipped, and the boolean again comes last in
            // the constructor.
            case 21: {
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                boolean flag = false;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    if (fieldId != 5) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        flag = ParcelReader.readBoolean(parcel, header);
                                    }
                                } else {
                                    fourth = ParcelReader.readString(parcel, header);
                                }
                            } else {
                                third = ParcelReader.readString(parcel, header);
                            }
                        } else {
                            second = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        first = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new QuadStringRecord(first, second, third, fourth, flag);
            }
            // CredentialPair takes two byte arrays, at ids 1 and 2, and any other id is skipped.
            case 22: {
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            secondBytes = ParcelReader.readByteArray(parcel, header);
                        }
                    } else {
                        firstBytes = ParcelReader.readByteArray(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Each array is wrapped over its full length only when present, and an absent id
                // passes null instead of a wrapper. Without the null check, reading
                // firstBytes.length or secondBytes.length would throw on a missing field.
                return new CredentialPair(firstBytes == null ? null : ByteArrayWrapper.wrap(firstBytes, firstBytes.length), secondBytes != null ? ByteArrayWrapper.wrap(secondBytes, secondBytes.length) : null);
            }
            // This is again the single-string layout of tags 1 and 7, producing a NamedString that
            // wraps null when id 1 is absent.
            case 23: {
                String value = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipField(parcel, header);
                    } else {
                        value = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new NamedString(value);
            }
            // OptionalFlagData takes the boolean from id 1 and the byte array from id 2. The array
            // is wrapped with ByteArrayWrapper.wrap only when present, as in tag 22.
            case 24: {
                boolean flag = false;
                byte[] bytes = null;
                int end = ParcelReader.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            bytes = ParcelReader.readByteArray(parcel, header);
                        }
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                ByteArrayWrapper wrappedBytes = null;
                if (bytes != null) {
                    wrappedBytes = ByteArrayWrapper.wrap(bytes, bytes.length);
                }
                return new OptionalFlagData(flag, wrappedBytes);
            }
            // Five byte arrays sit at ids 2 to 6, and there is no id 1, so a field with id 1 is
            // skipped. The arrays are passed in id order, each null when absent.
            case 25: {
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                byte[] fourthBytes = null;
                int end = ParcelReader.readObjectEnd(parcel);
                byte[] fifthBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        ParcelReader.skipField(parcel, header);
                                    } else {
                                        fifthBytes = ParcelReader.readByteArray(parcel, header);
                                    }
                                } else {
                                    fourthBytes = ParcelReader.readByteArray(parcel, header);
                                }
                            } else {
                                thirdBytes = ParcelReader.readByteArray(parcel, header);
                            }
                        } else {
                            secondBytes = ParcelReader.readByteArray(parcel, header);
                        }
                    } else {
                        firstBytes = ParcelReader.readByteArray(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AuthenticatorAssertionResponse(firstBytes, secondBytes, thirdBytes, fourthBytes, fifthBytes);
            }
            // BundleRecord is built empty and then filled. It receives the Bundle from id 1, the
            // Feature array from id 2, the int from id 3 and the nested
            // ConnectionTelemetryConfiguration from id 4, which is the class that tag 28 builds.
            case 26: {
                Bundle bundle = null;
                Feature[] features = null;
                ConnectionTelemetryConfiguration telemetryConfiguration = null;
                int end = ParcelReader.readObjectEnd(parcel);
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                if (fieldId != 4) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    telemetryConfiguration = (ConnectionTelemetryConfiguration) ParcelReader.readParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                                }
                            } else {
                                intValue = ParcelReader.readInt(parcel, header);
                            }
                        } else {
                            // Field 2 is a typed array of Feature; it stays null when
                            // absent.
                            features = (Feature[]) ParcelReader.readTypedArray(parcel, header, Feature.CREATOR);
                        }
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                BundleRecord bundleRecord = new BundleRecord();
                bundleRecord.bundle = bundle;
                bundleRecord.features = features;
                bundleRecord.intField3 = intValue;
                bundleRecord.telemetryConfiguration = telemetryConfiguration;
                return bundleRecord;
            }
            // Byte arrays sit at ids 2, 3 and 4 and a string array at id 5, while id 1 is skipped.
            // The constructor takes the three byte arrays in id order and then the string array.
            case 27: {
                String[] strings = null;
                int end = ParcelReader.readObjectEnd(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    ParcelReader.skipField(parcel, header);
                                } else {
                                    // The string array is read by hand rather than through a
                                    // ParcelReader reader. readSize gives the field's byte length,
                                    // and after createStringArray the position is set to start
                                    // plus that length, so the next header is read from the
                                    // field's end whatever createStringArray consumed. For
                                    // example, a field of size 24 starting at position 100 resumes
                                    // at 124.
                                    int size = ParcelReader.readSize(parcel, header);
                                    int start = parcel.dataPosition();
                                    // A zero size marks an empty field. No array is created,
                                    // strings stays null, and the position stays where readSize
                                    // left it.
                                    if (size == 0) {
                                        strings = null;
                                    } else {
                                        String[] createStringArray = parcel.createStringArray();
                                        parcel.setDataPosition(start + size);
                                        strings = createStringArray;
                                    }
                                }
                            } else {
                                thirdBytes = ParcelReader.readByteArray(parcel, header);
                            }
                        } else {
                            secondBytes = ParcelReader.readByteArray(parcel, header);
                        }
                    } else {
                        firstBytes = ParcelReader.readByteArray(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AuthenticatorAttestationResponse(firstBytes, secondBytes, thirdBytes, strings);
            }
            // ConnectionTelemetryConfiguration reads six fields, and the constructor takes them in
            // id order from 1 to 6. Absent arrays and the descriptor stay null, and the flags and
            // the int default to false and 0.
            case 28: {
                int end = ParcelReader.readObjectEnd(parcel);
                int intValue = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int[] firstInts = null;
                int[] secondInts = null;
                TelemetryDescriptor descriptor = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Field 1 is a nested TelemetryDescriptor; fields 2 and 3 are flags, and fields
                            // 4 and 6 are int arrays around the int in field 5.
                            descriptor = (TelemetryDescriptor) ParcelReader.readParcelable(parcel, header, TelemetryDescriptor.CREATOR);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4: {
                            // The first int array is read by hand in the same way as the string
                            // array under tag 27. A zero size leaves null; otherwise
                            // createIntArray runs and the position jumps to start plus size, so
                            // the next header lines up.
                            int size = ParcelReader.readSize(parcel, header);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                firstInts = null;
                            } else {
                                int[] createIntArray = parcel.createIntArray();
                                parcel.setDataPosition(start + size);
                                firstInts = createIntArray;
                            }
                            break;
                        }
                        case 5:
                            intValue = ParcelReader.readInt(parcel, header);
                            break;
                        case 6: {
                            // The second int array, at id 6, is handled exactly like id 4.
                            int size = ParcelReader.readSize(parcel, header);
                            int start = parcel.dataPosition();
                            if (size == 0) {
                                secondInts = null;
                            } else {
                                int[] createIntArray = parcel.createIntArray();
                                parcel.setDataPosition(start + size);
                                secondInts = createIntArray;
                            }
                            break;
                        }
                        default:
                            ParcelReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionTelemetryConfiguration(descriptor, firstFlag, secondFlag, firstInts, intValue, secondInts);
            }
            // Any tag without its own case selects AuthenticatorErrorResponse. That covers 29 to 127 and
            // every negative byte, since tag is a byte. newArray has the same default so the two
            // stay matched.
            default: {
                // AuthenticatorErrorResponse uses ids 2, 3 and 4. Id 1 is skipped like any unknown
                // id, both ints default to 0, and the string defaults to null.
                String text = null;
                int end = ParcelReader.readObjectEnd(parcel);
                int firstInt = 0;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                ParcelReader.skipField(parcel, header);
                            } else {
                                secondInt = ParcelReader.readInt(parcel, header);
                            }
                        } else {
                            text = ParcelReader.readString(parcel, header);
                        }
                    } else {
                        firstInt = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // AuthenticatorErrorResponse receives field 2, then field 4, then the string from field 3.
                return new AuthenticatorErrorResponse(firstInt, secondInt, text);
            }
        }
    }

    /**
     * Returns an array of length i whose element class matches what createFromParcel returns for
     * the same tag, with every element null. A zero i gives an empty array, and a negative i makes
     * the array creation throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.tag) {
            case 0:
                return new SessionDetails[i];
            case 1:
                return new StringPayload[i];
            case 2:
                return new KeyValueRecord[i];
            case 3:
                return new ItemEntry[i];
            case 4:
                return new PublicKeyCredential[i];
            case 5:
                return new TextRecord[i];
            case 6:
                return new TimedRecord[i];
            case 7:
                return new SingleString[i];
            case 8:
                return new EventEntry[i];
            case 9:
                return new PairRecord[i];
            case 10:
                return new Feature[i];
            case 11:
                return new BinderHolder[i];
            case 12:
                return new ItemList[i];
            case 13:
                return new ShortPair[i];
            case 14:
                return new DualListHolder[i];
            case 15:
                return new TripleIntHolder[i];
            case 16:
                return new CompositeRecord[i];
            case 17:
                return new Scope[i];
            case 18:
                return new Status[i];
            case 19:
                return new FlagHolder[i];
            case 20:
                return new ExtendedRecord[i];
            case 21:
                return new QuadStringRecord[i];
            case 22:
                return new CredentialPair[i];
            case 23:
                return new NamedString[i];
            case 24:
                return new OptionalFlagData[i];
            case 25:
                return new AuthenticatorAssertionResponse[i];
            case 26:
                return new BundleRecord[i];
            case 27:
                return new AuthenticatorAttestationResponse[i];
            case 28:
                return new ConnectionTelemetryConfiguration[i];
            default:
                // The default mirrors createFromParcel: any tag outside 0 to 28 is treated as
                // AuthenticatorErrorResponse.
                return new AuthenticatorErrorResponse[i];
        }
    }
}
