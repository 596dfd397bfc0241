/*
 * Tracks whether the device has a network, which transport it uses, and cellular signal readings.
 * When the network-state permission is granted, the constructor takes an initial reading. It then
 * subscribes to changes, through an async task on API 29 and later or through a connectivity
 * broadcast receiver before that. It also registers a signal callback and adds a registry
 * listener. Without the permission it assumes a connected network of type 1. Signal changes and
 * attach both hand their work to runAsync tasks, while the static helpers query
 * ConnectivityManager and parse SignalStrength readings.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import app.util.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Scanner;
import java.util.concurrent.Executors;

public final class NetworkStateMonitor extends BaseModule {
   public static final int DEFAULT_TYPE = 0;
   public boolean isConnected;
   public ConnectivityReceiver receiver;
   public int networkType;
   public SignalStateListener callback;
   public SignalTelephonyCallback telephonyCallback;
   public boolean initialized;
   public boolean stateChanged = false;
   /**
    * Cached carrier strings start null and the last signal starts at -1 until a reading is stored.
    */
   public String cachedOperatorName = null;
   public String cachedOperator = null;
   public String cachedSimOperator = null;
   public String cachedCarrierIdName = null;
   public String cachedSimOperatorName = null;
   public String cachedNetworkTypeLabel = null;
   public int lastSignal = -1;

   public NetworkStateMonitor(ModuleRegistry registry) {
      // This kind 3 listener refers back to the monitor and is added to the registry only when the
      // permission check passes.
      RegistryListener listener = new RegistryListener(this, 3);
      if (AnalyticsUtil.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
         // Initial state and subscriptions are set up under the instance lock and are guarded by
         // the initialized flag.
         synchronized (this) {
            if (!this.initialized) {
               this.isConnected = isNetworkConnected();
               this.networkType = getNetworkType();
               if (Build.VERSION.SDK_INT >= 29) {
                  this.runAsync(new NetworkTask(this, 0));
               } else {
                  Context context = AppUtils.appContext;
                  IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                  // The receiver is created lazily and reused if one is already present.
                  if (this.receiver == null) {
                     this.receiver = new ConnectivityReceiver(this, 1);
                  }
                  context.registerReceiver(this.receiver, filter);
               }
               this.registerSignalCallback();
               this.initialized = true;
            }
         }
         registry.addListener(listener);
         return;
      }
      // Without the permission the network is assumed to be reachable.
      this.isConnected = true;
      this.networkType = 1;
   }

   public final synchronized void registerSignalCallback() {
      // On API 31 and later, a telephony callback built by the factory is registered on a new
      // single-thread executor and the method returns. A Throwable from that attempt is swallowed.
      if (Build.VERSION.SDK_INT >= 31) {
         try {
            TelephonyManager telephonyManager = (TelephonyManager)AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.registerTelephonyCallback(Executors.newSingleThreadExecutor(), TelephonyCallbackFactory.create(this));
            return;
         } catch (Throwable e) {
            e.toString();
         }
      }
      // Older devices, or a failed registration, use the background listener instead.
      Executors.newSingleThreadExecutor().execute(new NetworkTask(this, 1));
   }

   public static boolean isNetworkConnected() {
      // Returns true when the permission is missing. Returns false when the service is absent, the
      // query throws or there is no active network. Any other transport code (2, 3 or 4) counts as
      // connected.
      if (AnalyticsUtil.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
         ConnectivityManager manager = (ConnectivityManager)AppUtils.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
         boolean connected;
         if (manager != null) {
            int transport;
            try {
               transport = getTransportType(manager);
            } catch (Throwable e) {
               e.toString();
               return false;
            }

            if (transport != 1) {
               connected = true;
               return connected;
            }
         }

         connected = false;
         return connected;
      } else {
         return true;
      }
   }

   public static int getNetworkType() {
      // Returns the transport code from getTransportType. Returns 1 when the permission is
      // missing, the service is absent or the query throws.
      if (AnalyticsUtil.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
         ConnectivityManager manager = (ConnectivityManager)AppUtils.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
         if (manager != null) {
            int type;
            try {
               type = getTransportType(manager);
            } catch (Throwable e) {
               e.toString();
               return 1;
            }

            return type;
         }
      }

      return 1;
   }

   // 1 = no active network, 2 = other transport, 3 = Wi-Fi, 4 = cellular.
   public static int getTransportType(ConnectivityManager manager) {
      Network network = manager.getActiveNetwork();
      int type;
      // A network with no capabilities reports the same code 1 as having no active network.
      if (network != null) {
         NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
         if (capabilities != null) {
            // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports reports
            // 3.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
               type = 3;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
               type = 4;
            } else {
               type = 2;
            }

            return type;
         }
      }

      type = 1;
      return type;
   }

   // Tries the getter by reflection, then "key=value" in toString(), then the token at the given index.
   public static int readSignalValue(SignalStrength strength, String methodName, String key, int index) {
      // Integer.MAX_VALUE marks a missing reading throughout, and it is returned when all three
      // strategies fail.
      int unavailable = Integer.MAX_VALUE;
      int value = Integer.MAX_VALUE;

      try {
         // Only the three listed reflection exceptions are caught; any other exception from the
         // call propagates to the caller.
         value = (Integer)strength.getClass().getMethod(methodName).invoke(strength);
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      }

      if (value != Integer.MAX_VALUE) {
         return value;
      } else {
         String text = strength.toString();
         int keyIndex = text.indexOf(key.concat("="));
         if (keyIndex != -1) {
            // Parsing starts just after the '='. For example, with key "level" in "x level=-70 y",
            // keyIndex is 2, so the substring from 8 is "-70 y" and the scanner reads -70.
            Scanner scanner = new Scanner(text.substring(key.length() + keyIndex + 1));
            if (scanner.hasNextInt()) {
               value = scanner.nextInt();
               // A reading of 99 is treated as unavailable, both here and in the token strategy
               // below.
               if (value == 99) {
                  value = unavailable;
               }
            }
         }

         if (value != Integer.MAX_VALUE) {
            return value;
         } else {
            // This is the last resort: toString is split on single spaces. Too few tokens, or a
            // non-numeric token at the index, leave the value unavailable.
            String[] parts = strength.toString().split(" ");
            if (parts.length > index) {
               try {
                  int parsed = Integer.parseInt(parts[index]);
                  value = unavailable;
                  if (parsed != 99) {
                     value = parsed;
                  }
               } catch (NumberFormatException e) {
               }
            }

            return value;
         }
      }
   }

   public static void onSignalChanged(NetworkStateMonitor monitor, SignalStrength strength) {
      // The reading is handed to a kind 3 dispatch task through the monitor's async runner.
      monitor.runAsync(new DispatchTask(3, monitor, strength));
   }

   @Override
   public final void attach(ModuleHost host) {
      super.attach(host);
      // After the base attach, a kind 2 network task is queued.
      this.runAsync(new NetworkTask(this, 2));
   }
}
