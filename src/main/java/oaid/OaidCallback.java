/*
 * Binder interface that receives a result code with either a set of scalar values or a Bundle.
 */
package oaid;

import android.os.Bundle;
import android.os.IInterface;

public interface OaidCallback extends IInterface {
  
  void onResultValues(int code, long longValue, boolean boolValue, float floatValue, double doubleValue, String stringValue);
  
  void onResultBundle(int code, Bundle bundle);
}
