package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;

import unnamed.BeginSignInRequest.GoogleIdTokenRequestOptions;
import unnamed.BeginSignInRequest.PasskeyJsonRequestOptions;
import unnamed.BeginSignInRequest.PasskeysRequestOptions;
import unnamed.BeginSignInRequest.PasswordRequestOptions;

import java.util.ArrayList;

// Creador de Parcelable que, según typeCode, deserializa uno de varios tipos
// a partir de sus campos numerados.
public final class TypedParcelCreator implements Parcelable.Creator {

  public final byte typeCode;

  public TypedParcelCreator(byte typeCode) {
    this.typeCode = typeCode;
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end;
    switch (typeCode) {
      case 0:
        end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          ParcelReader.skipUnknownField(parcel, field);
        }
        ParcelReader.assertEnd(parcel, end);
        return new EmptyParcelable();
      case 1:
        end = ParcelReader.readHeader(parcel);
        int bundleScope = 0;
        int bundleVersion = 0;
        Bundle bundleBody = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              bundleScope = ParcelReader.readInt(parcel, field);
              break;
            case '\u0002':
              bundleVersion = ParcelReader.readInt(parcel, field);
              break;
            case '\u0003':
              bundleBody = ParcelReader.readBundle(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new ScopedBundleHolder(bundleScope, bundleVersion, bundleBody);
      case 2:
        end = ParcelReader.readHeader(parcel);
        int listTotal = 0;
        ArrayList<CredentialRecord> listRecords = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              listTotal = ParcelReader.readInt(parcel, field);
              break;
            case '\u0002':
              listRecords = ParcelReader.readTypedList(parcel, field, CredentialRecord.CREATOR);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new ListHolderParcel(listTotal, listRecords);
      case 3:
        end = ParcelReader.readHeader(parcel);
        int intFlags = 0;
        int intCode = 0;
        Intent intentPayload = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              intFlags = ParcelReader.readInt(parcel, field);
              break;
            case '\u0002':
              intCode = ParcelReader.readInt(parcel, field);
              break;
            case '\u0003':
              intentPayload = (Intent) ParcelReader.readParcelable(parcel, field, Intent.CREATOR);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new IntentWrapper(intFlags, intCode, intentPayload);
      case 4:
        end = ParcelReader.readHeader(parcel);
        String accountId = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUri = null;
        String serverAuthCode = null;
        long expirationTime = 0L;
        String obfuscatedId = null;
        ArrayList<Scope> grantedScopes = null;
        String familyName = null;
        String givenName = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0002':
              accountId = ParcelReader.readString(parcel, field);
              break;
            case '\u0003':
              idToken = ParcelReader.readString(parcel, field);
              break;
            case '\u0004':
              email = ParcelReader.readString(parcel, field);
              break;
            case '\u0005':
              displayName = ParcelReader.readString(parcel, field);
              break;
            case '\u0006':
              photoUri = (Uri) ParcelReader.readParcelable(parcel, field, Uri.CREATOR);
              break;
            case '\u0007':
              serverAuthCode = ParcelReader.readString(parcel, field);
              break;
            case '\b':
              expirationTime = ParcelReader.readLong(parcel, field);
              break;
            case '\t':
              obfuscatedId = ParcelReader.readString(parcel, field);
              break;
            case '\n':
              grantedScopes = ParcelReader.readTypedList(parcel, field, Scope.CREATOR);
              break;
            case '\u000b':
              familyName = ParcelReader.readString(parcel, field);
              break;
            case '\f':
              givenName = ParcelReader.readString(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new GoogleSignInAccount(accountId, idToken, email, displayName,
                photoUri, serverAuthCode, expirationTime, obfuscatedId, grantedScopes,
                familyName, givenName);
      case 5:
        end = ParcelReader.readHeader(parcel);
        int csVersion = 0;
        String csRealm = null;
        long csExpTime = 0L;
        int csCount = 0;
        boolean csFlag = false;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              csVersion = ParcelReader.readInt(parcel, field);
              break;
            case '\u0002':
              csRealm = ParcelReader.readString(parcel, field);
              break;
            case '\u0003':
              csExpTime = ParcelReader.readLong(parcel, field);
              break;
            case '\u0004':
              csCount = ParcelReader.readInt(parcel, field);
              break;
            case '\u0005':
              csFlag = ParcelReader.readBoolean(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new ClientSettings(csVersion, csRealm, csExpTime, csCount, csFlag);
      case 6:
        end = ParcelReader.readHeader(parcel);
        int optsVersion = 0;
        boolean optsRequestIdToken = false;
        boolean optsRequestEmail = false;
        boolean optsRequestProfile = false;
        String optsServerClientId = null;
        String optsHostedDomain = null;
        ArrayList<Scope> optsScopes = null;
        Account optsAccount = null;
        ArrayList<ScopedBundleHolder> optsExtensions = null;
        String optsRealmId = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              optsVersion = ParcelReader.readInt(parcel, field);
              break;
            case '\u0002':
              optsScopes = ParcelReader.readTypedList(parcel, field, Scope.CREATOR);
              break;
            case '\u0003':
              optsAccount = (Account) ParcelReader.readParcelable(parcel, field, Account.CREATOR);
              break;
            case '\u0004':
              optsRequestIdToken = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u0005':
              optsRequestEmail = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u0006':
              optsRequestProfile = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u0007':
              optsServerClientId = ParcelReader.readString(parcel, field);
              break;
            case '\b':
              optsHostedDomain = ParcelReader.readString(parcel, field);
              break;
            case '\t':
              optsExtensions = ParcelReader.readTypedList(parcel, field, ScopedBundleHolder.CREATOR);
              break;
            case '\n':
              optsRealmId = ParcelReader.readString(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new GoogleSignInOptions(optsVersion, optsScopes, optsAccount,
                optsRequestIdToken, optsRequestEmail, optsRequestProfile,
                optsServerClientId, optsHostedDomain, GoogleSignInOptions.e(optsExtensions),
                optsRealmId);
      case 7:
        end = ParcelReader.readHeader(parcel);
        String slTag = null;
        ArrayList<String> slValues = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              slValues = ParcelReader.readStringList(parcel, field);
              break;
            case '\u0002':
              slTag = ParcelReader.readString(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new StringListParcel(slTag, slValues);
      case 8:
        end = ParcelReader.readHeader(parcel);
        int arOptions = 0;
        ConnectionResult arConnectionResult = null;
        AccountBinderParcel arBinder = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              arOptions = ParcelReader.readInt(parcel, field);
              break;
            case '\u0002':
              arConnectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, field, ConnectionResult.CREATOR);
              break;
            case '\u0003':
              arBinder = (AccountBinderParcel) ParcelReader.readParcelable(parcel, field, AccountBinderParcel.CREATOR);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new AccountRequest(arOptions, arConnectionResult, arBinder);
      case 9:
        end = ParcelReader.readHeader(parcel);
        int credType = 0;
        int credSubType = 0;
        int credVersion = 0;
        long credIssuedAt = 0L;
        long credExpiresAt = 0L;
        String credKeyHandle = null;
        String credHash = null;
        int credFlags = 0;
        int credExtra = -1;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              credType = ParcelReader.readInt(parcel, field);
              break;
            case '\u0002':
              credSubType = ParcelReader.readInt(parcel, field);
              break;
            case '\u0003':
              credVersion = ParcelReader.readInt(parcel, field);
              break;
            case '\u0004':
              credIssuedAt = ParcelReader.readLong(parcel, field);
              break;
            case '\u0005':
              credExpiresAt = ParcelReader.readLong(parcel, field);
              break;
            case '\u0006':
              credKeyHandle = ParcelReader.readString(parcel, field);
              break;
            case '\u0007':
              credHash = ParcelReader.readString(parcel, field);
              break;
            case '\b':
              credFlags = ParcelReader.readInt(parcel, field);
              break;
            case '\t':
              credExtra = ParcelReader.readInt(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new CredentialRecord(credType, credSubType, credVersion, credIssuedAt,
                credExpiresAt, credKeyHandle, credHash, credFlags, credExtra);
      case 10:
        end = ParcelReader.readHeader(parcel);
        int selVersion = 0;
        Account selAccount = null;
        int selFlags = 0;
        GoogleSignInAccount selSignInAccount = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              selVersion = ParcelReader.readInt(parcel, field);
              break;
            case '\u0002':
              selAccount = (Account) ParcelReader.readParcelable(parcel, field, Account.CREATOR);
              break;
            case '\u0003':
              selFlags = ParcelReader.readInt(parcel, field);
              break;
            case '\u0004':
              selSignInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, field,
                      GoogleSignInAccount.CREATOR);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new AccountSelection(selVersion, selAccount, selFlags, selSignInAccount);
      case 11:
        end = ParcelReader.readHeader(parcel);
        int abpVersion = 0;
        IBinder abpBinder = null;
        boolean abpFlag1 = false;
        boolean abpFlag2 = false;
        ConnectionResult abpRequest = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              abpVersion = ParcelReader.readInt(parcel, field);
              break;
            case '\u0002':
              int abpBinderSize = ParcelReader.readSize(parcel, field);
              int abpBinderOffset = parcel.dataPosition();
              if (abpBinderSize != 0) {
                abpBinder = parcel.readStrongBinder();
                parcel.setDataPosition(abpBinderOffset + abpBinderSize);
                break;
              }
              abpBinder = null;
              break;
            case '\u0003':
              abpRequest = (ConnectionResult) ParcelReader.readParcelable(parcel, field, ConnectionResult.CREATOR);
              break;
            case '\u0004':
              abpFlag1 = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u0005':
              abpFlag2 = ParcelReader.readBoolean(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new AccountBinderParcel(abpVersion, abpBinder, abpRequest, abpFlag1, abpFlag2);
      case 12:
        end = ParcelReader.readHeader(parcel);
        String signInToken = "";
        String signInError = "";
        GoogleSignInAccount signInAccount = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0004':
              signInToken = ParcelReader.readString(parcel, field);
              break;
            case '\u0007':
              signInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, field,
                      GoogleSignInAccount.CREATOR);
              break;
            case '\b':
              signInError = ParcelReader.readString(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new SignInAccount(signInToken, signInAccount, signInError);
      case 13:
        end = ParcelReader.readHeader(parcel);
        PasswordRequestOptions respPasswordOptions = null;
        GoogleIdTokenRequestOptions respIdTokenOptions = null;
        String respSessionId = null;
        boolean respAutoSelectEnabled = false;
        int respTheme = 0;
        PasskeysRequestOptions respPasskeysOptions = null;
        PasskeyJsonRequestOptions respPasskeyJsonOptions = null;
        boolean respPreferImmediatelyAvailable = false;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              respPasswordOptions = (PasswordRequestOptions) ParcelReader.readParcelable(parcel, field, PasswordRequestOptions.CREATOR);
              break;
            case '\u0002':
              respIdTokenOptions = (GoogleIdTokenRequestOptions) ParcelReader.readParcelable(parcel, field, GoogleIdTokenRequestOptions.CREATOR);
              break;
            case '\u0003':
              respSessionId = ParcelReader.readString(parcel, field);
              break;
            case '\u0004':
              respAutoSelectEnabled = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u0005':
              respTheme = ParcelReader.readInt(parcel, field);
              break;
            case '\u0006':
              respPasskeysOptions = (PasskeysRequestOptions) ParcelReader.readParcelable(parcel, field,
                      PasskeysRequestOptions.CREATOR);
              break;
            case '\u0007':
              respPasskeyJsonOptions = (PasskeyJsonRequestOptions) ParcelReader.readParcelable(parcel, field, PasskeyJsonRequestOptions.CREATOR);
              break;
            case '\b':
              respPreferImmediatelyAvailable = ParcelReader.readBoolean(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new BeginSignInRequest(respPasswordOptions, respIdTokenOptions, respSessionId, respAutoSelectEnabled,
                respTheme, respPasskeysOptions, respPasskeyJsonOptions, respPreferImmediatelyAvailable);
      case 14:
        end = ParcelReader.readHeader(parcel);
        PendingIntent piPending = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              piPending = (PendingIntent) ParcelReader.readParcelable(parcel, field, PendingIntent.CREATOR);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new PendingIntentHolder(piPending);
      case 15:
        end = ParcelReader.readHeader(parcel);
        boolean authOptSupported = false;
        boolean authOptFilterByAuthorizedAccounts = false;
        String authOptServerClientId = null;
        boolean authOptRequestVerifiedPhoneNumber = false;
        String authOptNonce = null;
        ArrayList<String> authOptIdTokenDepositionScopes = null;
        String authOptLinkedServiceId = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              authOptSupported = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u0002':
              authOptServerClientId = ParcelReader.readString(parcel, field);
              break;
            case '\u0003':
              authOptNonce = ParcelReader.readString(parcel, field);
              break;
            case '\u0004':
              authOptFilterByAuthorizedAccounts = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u0005':
              authOptLinkedServiceId = ParcelReader.readString(parcel, field);
              break;
            case '\u0006':
              authOptIdTokenDepositionScopes = ParcelReader.readStringList(parcel, field);
              break;
            case '\u0007':
              authOptRequestVerifiedPhoneNumber = ParcelReader.readBoolean(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new GoogleIdTokenRequestOptions(authOptSupported, authOptServerClientId, authOptNonce,
                authOptFilterByAuthorizedAccounts, authOptLinkedServiceId, authOptIdTokenDepositionScopes, authOptRequestVerifiedPhoneNumber);
      case 16:
        end = ParcelReader.readHeader(parcel);
        boolean scFlag = false;
        String scScope = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              scFlag = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u0002':
              scScope = ParcelReader.readString(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new PasskeyJsonRequestOptions(scFlag, scScope);
      case 17:
        end = ParcelReader.readHeader(parcel);
        boolean credOptRequired = false;
        String credOptTag = null;
        byte[] credOptData = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              credOptRequired = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u0002':
              credOptData = ParcelReader.readByteArray(parcel, field);
              break;
            case '\u0003':
              credOptTag = ParcelReader.readString(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new PasskeysRequestOptions(credOptRequired, credOptData, credOptTag);
      case 18:
        end = ParcelReader.readHeader(parcel);
        boolean bfFlag = false;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              bfFlag = ParcelReader.readBoolean(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new PasswordRequestOptions(bfFlag);
      case 19:
        end = ParcelReader.readHeader(parcel);
        String sicSource = null;
        GoogleSignInOptions sicSignInOptions = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0002':
              sicSource = ParcelReader.readString(parcel, field);
              break;
            case '\u0005':
              sicSignInOptions = (GoogleSignInOptions) ParcelReader.readParcelable(parcel, field,
                      GoogleSignInOptions.CREATOR);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new SignInConfiguration(sicSource, sicSignInOptions);
      case 20:
        end = ParcelReader.readHeader(parcel);
        String spFirstName = null;
        String spFamilyName = null;
        String spEmail = null;
        String spHostedDomain = null;
        Uri spPhotoUri = null;
        String spLocale = null;
        String spDisplayName = null;
        String spAccountId = null;
        PublicKeyCredential spPublicKeyCredential = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              spFirstName = ParcelReader.readString(parcel, field);
              break;
            case '\u0002':
              spFamilyName = ParcelReader.readString(parcel, field);
              break;
            case '\u0003':
              spEmail = ParcelReader.readString(parcel, field);
              break;
            case '\u0004':
              spHostedDomain = ParcelReader.readString(parcel, field);
              break;
            case '\u0005':
              spPhotoUri = (Uri) ParcelReader.readParcelable(parcel, field, Uri.CREATOR);
              break;
            case '\u0006':
              spLocale = ParcelReader.readString(parcel, field);
              break;
            case '\u0007':
              spDisplayName = ParcelReader.readString(parcel, field);
              break;
            case '\b':
              spAccountId = ParcelReader.readString(parcel, field);
              break;
            case '\t':
              spPublicKeyCredential = (PublicKeyCredential) ParcelReader.readParcelable(parcel, field, PublicKeyCredential.CREATOR);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new SignInProfile(spFirstName, spFamilyName, spEmail, spHostedDomain,
                spPhotoUri, spLocale, spDisplayName, spAccountId, spPublicKeyCredential);
      case 21:
        end = ParcelReader.readHeader(parcel);
        int arVersionCode = 0;
        int arErrorCode = 0;
        PendingIntent arPendingIntent = null;
        String arMessage = null;
        Integer arStatusCode = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              arVersionCode = ParcelReader.readInt(parcel, field);
              break;
            case '\u0002':
              arErrorCode = ParcelReader.readInt(parcel, field);
              break;
            case '\u0003':
              arPendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, field,
                      PendingIntent.CREATOR);
              break;
            case '\u0004':
              arMessage = ParcelReader.readString(parcel, field);
              break;
            case '\u0005':
              int arStatusSize = ParcelReader.readSize(parcel, field);
              if (arStatusSize == 0) {
                arStatusCode = null;
                break;
              }
              ParcelReader.assertSize(parcel, arStatusSize, 4);
              arStatusCode = parcel.readInt();
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new ConnectionResult(arVersionCode, arErrorCode, arPendingIntent,
                arMessage, arStatusCode);
      case 22:
        end = ParcelReader.readHeader(parcel);
        Intent irIntent = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              irIntent = (Intent) ParcelReader.readParcelable(parcel, field, Intent.CREATOR);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new IntentHolder(irIntent);
      case 23:
        end = ParcelReader.readHeader(parcel);
        ReferenceHolder erReference = null;
        ExtendedRecord erExtended = null;
        CompositeUserRecord erComposite = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              erComposite = (CompositeUserRecord) ParcelReader.readParcelable(parcel, field, CompositeUserRecord.CREATOR);
              break;
            case '\u0002':
              erReference = (ReferenceHolder) ParcelReader.readParcelable(parcel, field, ReferenceHolder.CREATOR);
              break;
            case '\u0003':
              erExtended = (ExtendedRecord) ParcelReader.readParcelable(parcel, field, ExtendedRecord.CREATOR);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        AuthResultRecord erResultBuilder = new AuthResultRecord();
        erResultBuilder.compositeRecord = erComposite;
        erResultBuilder.referenceHolder = erReference;
        erResultBuilder.extendedRecord = erExtended;
        return erResultBuilder;
      case 24:
        end = ParcelReader.readHeader(parcel);
        String prFullName = null;
        String prGivenName = null;
        String prFamilyName = null;
        String prPrefix = null;
        String prSuffix = null;
        String prTailing = null;
        boolean prFlag = false;
        String prContactType = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              prFullName = ParcelReader.readString(parcel, field);
              break;
            case '\u0002':
              prGivenName = ParcelReader.readString(parcel, field);
              break;
            case '\u0003':
              prSuffix = ParcelReader.readString(parcel, field);
              break;
            case '\u0004':
              prPrefix = ParcelReader.readString(parcel, field);
              break;
            case '\u0005':
              prFamilyName = ParcelReader.readString(parcel, field);
              break;
            case '\u0006':
              prTailing = ParcelReader.readString(parcel, field);
              break;
            case '\u0007':
              prFlag = ParcelReader.readBoolean(parcel, field);
              break;
            case '\b':
              prContactType = ParcelReader.readString(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new ProfileInfo(prFullName, prGivenName, prFamilyName, prPrefix,
                prSuffix, prTailing, prFlag, prContactType);
      case 25:
        end = ParcelReader.readHeader(parcel);
        NamedRecord cr2NamedRecord = null;
        ProfileInfo cr2ProfileInfo = null;
        String cr2Text1 = null;
        String cr2Text2 = null;
        ArrayList<ProfileInfo> cr2Items = null;
        ArrayList<String> cr2Items2 = null;
        ExtendedRecord cr2ExtendedRecord = null;
        ArrayList<ItemEntry> cr2ItemEntries = null;
        DualListHolder cr2DualListHolder = null;
        String cr2Text3 = null;
        Boolean cr2BoolValue = null;
        LongPair cr2LongPair = null;
        boolean cr2Flag = false;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              cr2NamedRecord = (NamedRecord) ParcelReader.readParcelable(parcel, field, NamedRecord.CREATOR);
              break;
            case '\u0002':
              cr2ProfileInfo = (ProfileInfo) ParcelReader.readParcelable(parcel, field, ProfileInfo.CREATOR);
              break;
            case '\u0003':
              cr2Text1 = ParcelReader.readString(parcel, field);
              break;
            case '\u0004':
              cr2Text2 = ParcelReader.readString(parcel, field);
              break;
            case '\u0005':
              cr2Items = ParcelReader.readTypedList(parcel, field, ProfileInfo.CREATOR);
              break;
            case '\u0006':
              cr2Items2 = ParcelReader.readStringList(parcel, field);
              break;
            case '\u0007':
              cr2Text3 = ParcelReader.readString(parcel, field);
              break;
            case '\b':
              int cr2BoolSize = ParcelReader.readSize(parcel, field);
              if (cr2BoolSize == 0) {
                cr2BoolValue = null;
                break;
              }
              ParcelReader.assertSize(parcel, cr2BoolSize, 4);
              int cr2BoolRaw = parcel.readInt();
              cr2BoolValue = Boolean.valueOf(cr2BoolRaw != 0);
              break;
            case '\t':
              cr2LongPair = (LongPair) ParcelReader.readParcelable(parcel, field, LongPair.CREATOR);
              break;
            case '\n':
              cr2Flag = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u000b':
              cr2ExtendedRecord = (ExtendedRecord) ParcelReader.readParcelable(parcel, field, ExtendedRecord.CREATOR);
              break;
            case '\f':
              cr2DualListHolder = (DualListHolder) ParcelReader.readParcelable(parcel, field, DualListHolder.CREATOR);
              break;
            case '\r':
              cr2ItemEntries = ParcelReader.readTypedList(parcel, field, ItemEntry.CREATOR);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        CompositeUserRecord cr2 = new CompositeUserRecord();
        cr2.namedRecord = cr2NamedRecord;
        cr2.profileInfo = cr2ProfileInfo;
        cr2.text1 = cr2Text1;
        cr2.text2 = cr2Text2;
        cr2.items = cr2Items;
        cr2.items2 = cr2Items2;
        cr2.text3 = cr2Text3;
        cr2.boolValue = cr2BoolValue;
        cr2.longPair = cr2LongPair;
        cr2.flag = cr2Flag;
        cr2.extendedRecord = cr2ExtendedRecord;
        cr2.dualListHolder = cr2DualListHolder;
        cr2.itemEntries = cr2ItemEntries;
        return cr2;
      case 26:
        end = ParcelReader.readHeader(parcel);
        int dVersionCode = 0;
        boolean dFlag1 = false;
        boolean dFlag2 = false;
        int dRowIndex = 0;
        int dColIndex = 0;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              dVersionCode = ParcelReader.readInt(parcel, field);
              break;
            case '\u0002':
              dFlag1 = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u0003':
              dFlag2 = ParcelReader.readBoolean(parcel, field);
              break;
            case '\u0004':
              dRowIndex = ParcelReader.readInt(parcel, field);
              break;
            case '\u0005':
              dColIndex = ParcelReader.readInt(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new TelemetryDescriptor(dVersionCode, dFlag1, dFlag2, dRowIndex, dColIndex);
      case 27:
        end = ParcelReader.readHeader(parcel);
        long lpFirst = 0L;
        long lpSecond = 0L;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0001':
              lpFirst = ParcelReader.readLong(parcel, field);
              break;
            case '\u0002':
              lpSecond = ParcelReader.readLong(parcel, field);
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new LongPair(lpFirst, lpSecond);
      case 28:
        end = ParcelReader.readHeader(parcel);
        String nrUsername = null;
        String nrBody = null;
        Long nrDueDate = null;
        String nrStatus = null;
        Long nrUpdatedAt = null;
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          char id = (char) field;
          switch (id) {
            case '\u0002':
              nrUsername = ParcelReader.readString(parcel, field);
              break;
            case '\u0003':
              nrBody = ParcelReader.readString(parcel, field);
              break;
            case '\u0004':
              int nrDueSize = ParcelReader.readSize(parcel, field);
              if (nrDueSize == 0) {
                nrDueDate = null;
                break;
              }
              ParcelReader.assertSize(parcel, nrDueSize, 8);
              nrDueDate = parcel.readLong();
              break;
            case '\u0005':
              nrStatus = ParcelReader.readString(parcel, field);
              break;
            case '\u0006':
              int nrUpdatedSize = ParcelReader.readSize(parcel, field);
              if (nrUpdatedSize == 0) {
                nrUpdatedAt = null;
                break;
              }
              ParcelReader.assertSize(parcel, nrUpdatedSize, 8);
              nrUpdatedAt = parcel.readLong();
              break;
            default:
              ParcelReader.skipUnknownField(parcel, field);
              break;
          }
        }
        ParcelReader.assertEnd(parcel, end);
        return new NamedRecord(nrUsername, nrBody, nrDueDate, nrStatus, nrUpdatedAt);
      default:
        end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
          int field = parcel.readInt();
          ParcelReader.skipUnknownField(parcel, field);
        }
        ParcelReader.assertEnd(parcel, end);
        return new EmptyCredential();
    }
  }

  @Override
  public final Object[] newArray(int size) {
    switch (typeCode) {
      case 0:
        return new EmptyParcelable[size];
      case 1:
        return new ScopedBundleHolder[size];
      case 2:
        return new ListHolderParcel[size];
      case 3:
        return new IntentWrapper[size];
      case 4:
        return new GoogleSignInAccount[size];
      case 5:
        return new ClientSettings[size];
      case 6:
        return new GoogleSignInOptions[size];
      case 7:
        return new StringListParcel[size];
      case 8:
        return new AccountRequest[size];
      case 9:
        return new CredentialRecord[size];
      case 10:
        return new AccountSelection[size];
      case 11:
        return new AccountBinderParcel[size];
      case 12:
        return new SignInAccount[size];
      case 13:
        return new BeginSignInRequest[size];
      case 14:
        return new PendingIntentHolder[size];
      case 15:
        return new GoogleIdTokenRequestOptions[size];
      case 16:
        return new PasskeyJsonRequestOptions[size];
      case 17:
        return new PasskeysRequestOptions[size];
      case 18:
        return new PasswordRequestOptions[size];
      case 19:
        return new SignInConfiguration[size];
      case 20:
        return new SignInProfile[size];
      case 21:
        return new ConnectionResult[size];
      case 22:
        return new IntentHolder[size];
      case 23:
        return new AuthResultRecord[size];
      case 24:
        return new ProfileInfo[size];
      case 25:
        return new CompositeUserRecord[size];
      case 26:
        return new TelemetryDescriptor[size];
      case 27:
        return new LongPair[size];
      case 28:
        return new NamedRecord[size];
      default:
        return new EmptyCredential[size];
    }
  }
}
