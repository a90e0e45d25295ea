package svkj.lib.net;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002",
   d2 = {"<anonymous>", "Lcom/calsalix/lib_net/ApiManager;", "invoke"},
   k = 3,
   mv = {1, 6, 0},
   xi = 48
)
public final class HttpApiManagerFactory extends Lambda<HttpApiManager> implements Function0<HttpApiManager> {
   public static final HttpApiManagerFactory instance = new HttpApiManagerFactory();

   public HttpApiManagerFactory() {
      super(0);
   }

   @Override
   @NotNull
   public final HttpApiManager invoke() {
      return new HttpApiManager(null);
   }
}
