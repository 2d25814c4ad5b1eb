package app.video.preview;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gives IPreviewVideoApi's ResponseWrapper answers their converter, ResponseMapper: the raw body is wrapped as it
 * came, to be read later. Other types are left to the next factory.
 */
public final class ResponseWrapperConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(type) != ResponseWrapper.class) {
            return null;
        }
        return new ResponseMapper();
    }
}
