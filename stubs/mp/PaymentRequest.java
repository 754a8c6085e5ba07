/*
 * Stand-in for the Fortumo billing SDK's payment request, which no registry here serves.
 */
package mp;

public class PaymentRequest {
	String serviceId;
	String appSecret;
	String displayString;
	String productName;
	int type;
	int icon;

	public static class PaymentRequestBuilder {
		private final PaymentRequest request = new PaymentRequest();

		public PaymentRequestBuilder setService(String serviceId, String appSecret) {
			request.serviceId = serviceId;
			request.appSecret = appSecret;
			return this;
		}

		public PaymentRequestBuilder setDisplayString(String displayString) {
			request.displayString = displayString;
			return this;
		}

		public PaymentRequestBuilder setProductName(String productName) {
			request.productName = productName;
			return this;
		}

		public PaymentRequestBuilder setType(int type) {
			request.type = type;
			return this;
		}

		public PaymentRequestBuilder setIcon(int icon) {
			request.icon = icon;
			return this;
		}

		public PaymentRequest build() {
			return request;
		}
	}
}
